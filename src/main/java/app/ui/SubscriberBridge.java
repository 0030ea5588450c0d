/*
 * Acts as the observer of one inner source and forwards each event to a SwitchingSubscriber
 * together with the subscription it received. This lets the downstream tell which inner source
 * produced each event.
 */
package app.ui;

/**
 * Forwards an inner source's events to its parent together with the current subscription.
 */
public final class SubscriberBridge<T> implements Observer<T> {
   /**
    * Set once in onSubscribe and passed along with every later event.
    */
   public StateListener2 subscription;
   public final SwitchingSubscriber<T> downstream;

   public SubscriberBridge(SwitchingSubscriber<T> downstream) {
      this.downstream = downstream;
   }

   public void onError(Throwable error) {
      this.downstream.addInnerError(error, this.subscription);
   }

   public void onSubscribe(StateListener2 subscription) {
      // The subscription is stored and reported only when DisposableHelper.validate accepts it.
      // Otherwise the field keeps its earlier value.
      if (DisposableHelper.validate(this.subscription, subscription)) {
         this.subscription = subscription;
         this.downstream.addInnerSubscription(subscription);
      }

   }

   public void onNext(T value) {
      this.downstream.addInnerNext(value, this.subscription);
   }

   public void onComplete() {
      this.downstream.addInnerComplete(this.subscription);
   }
}
