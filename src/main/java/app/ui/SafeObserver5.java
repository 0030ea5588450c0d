/*
 * Subscriber that passes each event into a SerializedSubscriber2 together with its own upstream
 * subscription.
 */
package app.ui;

public final class SafeObserver5<T> implements Subscriber2<T> {
   public TimerListener upstream;
   public final SerializedSubscriber2<T> wrapped;

   public SafeObserver5(SerializedSubscriber2<T> wrapped) {
      this.wrapped = wrapped;
   }

   @Override
   public void onSubscribe(TimerListener subscription) {
      // Upstream is stored and handed on only if validate accepts it. Until then upstream is null,
      // so events arriving before that carry null.
      if (SubscriptionHelper.validate(this.upstream, subscription)) {
         this.upstream = subscription;
         this.wrapped.innerSubscribe(subscription);
      }

   }

   @Override
   public void onError(Throwable error) {
      this.wrapped.innerError(error, this.upstream);
   }

   @Override
   public void onNext(T value) {
      this.wrapped.innerNext(value, this.upstream);
   }

   @Override
   public void onComplete() {
      this.wrapped.innerComplete(this.upstream);
   }
}
