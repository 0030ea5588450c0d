package app.ui;

/** Calls a consumer with the success value of a single before passing the value on. */
public final class FilteredObservable5<T> extends Observable3<T> {

    public final Publisher3<T> source;
    public final ThrowingConsumer<? super T> predicate;

    public FilteredObservable5(Publisher3<T> source, ThrowingConsumer<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        source.subscribe(new ConsumingSingleObserver<T>(this, observer));
    }
}
