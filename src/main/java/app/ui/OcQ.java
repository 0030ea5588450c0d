package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class OcQ<T> extends ae<T> {
   public final int L;
   public final LLQ<? super nbQ> v;
   public final fDQ<? extends T> z;
   public final AtomicInteger Q;

   public OcQ(fDQ<? extends T> source, int connectThreshold, LLQ<? super nbQ> onConnect) {
      this.z = source;
      this.L = connectThreshold;
      this.v = onConnect;
      this.Q = new AtomicInteger();
   }

   @Override
   public void KFQ(dMQ<? super T> subscriber) {
      this.z.Zmr(subscriber);
      // connect once the configured number of subscribers has arrived
      if(this.Q.incrementAndGet() == this.L) {
         this.z.wTQ(this.v);
      }

   }
}
