/*
 * Operator that joins a left and a right stream. Each subscriber gets a fresh JoinSubscription
 * holding the end-window selectors and the result selector. Two inner subscribers feed it, one
 * flagged true for the left source and one false for the right.
 */
package app.ui;

public final class JoinObservable<TLeft, TRight, TLeftEnd, TRightEnd, R> extends SourceWrapper2<TLeft, R> {
   public final Publisher2<? extends TRight> right;
   public final ThrowingFunction<? super TLeft, ? extends Publisher2<TLeftEnd>> leftEnd;
   public final ThrowingFunction<? super TRight, ? extends Publisher2<TRightEnd>> rightEnd;
   public final ThrowingBiFunction<? super TLeft, ? super Flowable<TRight>, ? extends R> resultSelector;

   public JoinObservable(Publisher2<TLeft> source, Publisher2<? extends TRight> right, ThrowingFunction<? super TLeft, ? extends Publisher2<TLeftEnd>> leftEnd, ThrowingFunction<? super TRight, ? extends Publisher2<TRightEnd>> rightEnd, ThrowingBiFunction<? super TLeft, ? super Flowable<TRight>, ? extends R> resultSelector) {
      super(source);
      this.right = right;
      this.leftEnd = leftEnd;
      this.rightEnd = rightEnd;
      this.resultSelector = resultSelector;
   }

   @Override
   protected void subscribeActual(Subscriber2<? super R> subscriber) {
      JoinSubscription parent = new JoinSubscription(subscriber, this.leftEnd, this.rightEnd, this.resultSelector);
      // The downstream receives the parent before either source is subscribed, so it can request
      // or cancel before items arrive.
      subscriber.onSubscribe(parent);
      ResultSubscriber4 leftSubscriber = new ResultSubscriber4(parent, true);
      // Both inner subscribers are registered in the parent's disposables before any subscription,
      // so neither is untracked if a source emits or fails synchronously. The left source is
      // subscribed first.
      parent.disposables.add(leftSubscriber);
      ResultSubscriber4 rightSubscriber = new ResultSubscriber4(parent, false);
      parent.disposables.add(rightSubscriber);
      super.source.subscribe(leftSubscriber);
      this.right.subscribe(rightSubscriber);
   }
}
