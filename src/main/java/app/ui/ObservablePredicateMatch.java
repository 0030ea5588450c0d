package app.ui;

public final class ObservablePredicateMatch<T> extends AbstractSource<T, Boolean> {
    public final ThrowingPredicate<? super T> predicate;

    public ObservablePredicateMatch(Source2<T> source, ThrowingPredicate<? super T> predicate2) {
        super(source);
        this.predicate = predicate2;
    }

    @Override
    protected void subscribeActual(Observer<? super Boolean> observer) {
        this.source.subscribe(new FilterObserver3<>(observer, this.predicate));
    }
}
