package app.ui;

public final class JoinOperator<TLeft, TRight, TLeftEnd, TRightEnd, R> extends AbstractFlowableOperator<TLeft, R> {
    public final ObservableSource2<? extends TRight> rightSource;
    public final Function2<? super TLeft, ? extends ObservableSource2<TLeftEnd>> leftEnd;
    public final Function2<? super TRight, ? extends ObservableSource2<TRightEnd>> rightEnd;
    public final BiFunction<? super TLeft, ? super TRight, ? extends R> resultSelector;
    public JoinOperator(ObservableSource2<TLeft> source,
                        ObservableSource2<? extends TRight> other,
                        Function2<? super TLeft, ? extends ObservableSource2<TLeftEnd>> leftEnd,
                        Function2<? super TRight, ? extends ObservableSource2<TRightEnd>> rightEnd,
                        BiFunction<? super TLeft, ? super TRight, ? extends R> resultSelector) {
        super(source);
        this.rightSource = other;
        this.leftEnd = leftEnd;
        this.rightEnd = rightEnd;
        this.resultSelector = resultSelector;
    }
    @Override
    protected void subscribeActual(Subscriber4<? super R> observer) {

        JoinSubscription2 parent = new JoinSubscription2<>(
                observer, leftEnd, rightEnd, resultSelector);

        observer.onSubscribe(parent);

        JoinSideObserver left = new JoinSideObserver(parent, true);
        parent.disposables.add(left);

        JoinSideObserver right = new JoinSideObserver(parent, false);
        parent.disposables.add(right);

        this.source.subscribe(left);
        rightSource.subscribe(right);
    }

}
