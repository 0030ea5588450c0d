/*
 * Joins two sources through one shared JoinSubscription2, which is built from the left and right
 * end selectors and the result selector. On subscribe, the downstream receives that parent first.
 * Then one ResultSubscriber4 is made for each side, flagged true for left and false for right, and
 * both are registered in the parent's disposables. Only after that are the left and right sources
 * subscribed.
 */
package app.ui;

public final class JoinOperator<TLeft, TRight, TLeftEnd, TRightEnd, R> extends AbstractFlowableOperator<TLeft, R> {
    public final Publisher2<? extends TRight> rightSource;
    public final Function2<? super TLeft, ? extends Publisher2<TLeftEnd>> leftEnd;
    public final Function2<? super TRight, ? extends Publisher2<TRightEnd>> rightEnd;
    public final BiFunction<? super TLeft, ? super TRight, ? extends R> resultSelector;
    public JoinOperator(Publisher2<TLeft> source,
                        Publisher2<? extends TRight> other,
                        Function2<? super TLeft, ? extends Publisher2<TLeftEnd>> leftEnd,
                        Function2<? super TRight, ? extends Publisher2<TRightEnd>> rightEnd,
                        BiFunction<? super TLeft, ? super TRight, ? extends R> resultSelector) {
        super(source);
        this.rightSource = other;
        this.leftEnd = leftEnd;
        this.rightEnd = rightEnd;
        this.resultSelector = resultSelector;
    }
    @Override
    protected void subscribeActual(Subscriber2<? super R> observer) {

        JoinSubscription2 parent = new JoinSubscription2<>(
                observer, leftEnd, rightEnd, resultSelector);

        // The downstream gets the parent before either source is subscribed, so it can request or
        // cancel before any value can arrive.
        observer.onSubscribe(parent);

        ResultSubscriber4 left = new ResultSubscriber4(parent, true);
        parent.disposables.add(left);

        ResultSubscriber4 right = new ResultSubscriber4(parent, false);
        parent.disposables.add(right);

        this.source.subscribe(left);
        rightSource.subscribe(right);
    }

}
