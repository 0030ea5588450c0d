/*
 * Adapts a Publisher to Observable2. Each subscription wraps the observer in an
 * AtomicSingleObserver and hands that wrapper to the observer through onSubscribe before
 * subscribing it to the source. If source.subscribe throws, rethrowFatal lets fatal errors escape,
 * and any other error is sent to the wrapper's onError.
 */
package app.ui;

public final class ObservableWrapper7<T> extends Observable2<T> {

    public final Publisher<T> source;

    public ObservableWrapper7(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        AtomicSingleObserver parent = new AtomicSingleObserver<>(observer);
        observer.onSubscribe(parent);
        try {
            source.subscribe(parent);
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            parent.onError(th);
        }
    }
}
