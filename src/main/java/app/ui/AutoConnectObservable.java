package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class AutoConnectObservable<T> extends Flowable<T> {
   public final int connectThreshold;
   public final ThrowingConsumer<? super StateListener2> onConnect;
   public final BaseObservable<? extends T> source;
   public final AtomicInteger subscriberCount;

   public AutoConnectObservable(BaseObservable<? extends T> source, int connectThreshold, ThrowingConsumer<? super StateListener2> onConnect) {
      this.source = source;
      this.connectThreshold = connectThreshold;
      this.onConnect = onConnect;
      this.subscriberCount = new AtomicInteger();
   }

   @Override
   protected void subscribeActual(Subscriber2<? super T> subscriber) {
      this.source.subscribe(subscriber);
      // connect once the configured number of subscribers has arrived
      if(this.subscriberCount.incrementAndGet() == this.connectThreshold) {
         this.source.connect(this.onConnect);
      }

   }
}
