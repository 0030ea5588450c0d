/*
 * Observable3 that subscribes its Publisher3 source with each observer wrapped in a
 * DisposableObserver2 together with the scheduler ThrowingRunnable; it adds no other behaviour.
 */
package app.ui;

public final class SourceWrapper3<T> extends Observable3<T> {

    public final Publisher3<T> source;
    public final ThrowingRunnable scheduler;

    public SourceWrapper3(Publisher3<T> source, ThrowingRunnable scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        source.subscribe(new DisposableObserver2<T>(observer, scheduler));
    }
}
