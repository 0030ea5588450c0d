/*
 * Operator that subscribes to its source through a ResultSubscriber7 wrapping each downstream
 * subscriber.
 */
package app.ui;

public final class SubscribeBridge<T> extends SourceWrapper2<T, T> {
   public SubscribeBridge(Publisher2<T> source) {
      super(source);
   }

   @Override
   protected void subscribeActual(Subscriber2<? super T> subscriber) {
      super.source.subscribe(new ResultSubscriber7<>(subscriber));
   }
}
