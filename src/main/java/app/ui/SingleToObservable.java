package app.ui;

/** An observable that emits the value of a single-value source and completes, or fails with its error. */
public final class SingleToObservable<T> extends Observable<T> {
    public final Publisher3<? extends T> source;

    public SingleToObservable(Publisher3<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new ForwardingObserver10<T>(observer));
    }
}
