/*
 * Bridges an Observer to a Subscriber2: signals pass through unchanged, the wrapper itself is
 * handed downstream as the subscription, and cancel disposes the StateListener2 received in
 * onSubscribe. request ignores the amount, so demand does not limit emissions.
 */
package app.ui;

public class SubscriberWrapper<T> implements Observer<T>, TimerListener {
   private StateListener2 subscription;
   private final Subscriber2<? super T> downstream;

   public SubscriberWrapper(Subscriber2<? super T> subscriber2) {
      this.downstream = subscriber2;
   }

   public void onError(Throwable th) {
      this.downstream.onError(th);
   }

   public void cancel() {
      this.subscription.dispose();
   }

   public void onNext(T t) {
      this.downstream.onNext(t);
   }

   public void onComplete() {
      this.downstream.onComplete();
   }

   public void onSubscribe(StateListener2 StateListener2) {
      this.subscription = StateListener2;
      this.downstream.onSubscribe(this);
   }

   public void request(long j) {
   }
}
