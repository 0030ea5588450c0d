/*
 * Forwards items from the current source to downstream and counts them. On each signal passed to
 * emitItem, it subtracts that count from the inherited arbiter's request, asks upstream for one
 * more signal, and pushes the item to the converter. Cancelling stops both the arbiter's
 * subscription and upstream.
 */
package app.ui;

public abstract class ForwardingSubscriber4<T, U> extends SubscriptionArbiter implements Subscriber2<T> {
   private static final long serialVersionUID = -5604623027276966720L;
   protected final Subscriber2<? super T> downstream;
   protected final ResultPublisher<U> converter;
   protected final TimerListener upstream;
   private long requested2;

   public ForwardingSubscriber4(Subscriber2<? super T> actualSubscriber, ResultPublisher<U> converter, TimerListener s) {
      this.downstream = actualSubscriber;
      this.converter = converter;
      this.upstream = s;
   }

   @Override
   public final void onSubscribe(TimerListener s) {
      this.setSubscription(s);
   }

   @Override
   public final void cancel() {
      super.cancel();
      this.upstream.cancel();
   }

   protected final void emitItem(U item) {
      // requested2 counts items delivered since the last emit; reporting them through produced
      // keeps the arbiter from requesting them again from the next source.
      long r = this.requested2;
      if (r != 0L) {
         this.requested2 = 0L;
         this.produced(r);
      }

      this.upstream.request(1L);
      this.converter.onNext(item);
   }

   @Override
   public final void onNext(T item) {
      ++this.requested2;
      this.downstream.onNext(item);
   }
}
