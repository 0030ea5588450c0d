package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class AutoConnectObservable<T> extends Flowable<T> {
   public final int L;
   public final ThrowingConsumer<? super StateListener2> v;
   public final BaseObservable<? extends T> z;
   public final AtomicInteger Q;

   public AutoConnectObservable(BaseObservable<? extends T> source, int connectThreshold, ThrowingConsumer<? super StateListener2> onConnect) {
      this.z = source;
      this.L = connectThreshold;
      this.v = onConnect;
      this.Q = new AtomicInteger();
   }

   @Override
   protected void subscribeActual(Subscriber2<? super T> subscriber) {
      this.z.subscribe(subscriber);
      // connect once the configured number of subscribers has arrived
      if(this.Q.incrementAndGet() == this.L) {
         this.z.connect(this.v);
      }

   }
}
