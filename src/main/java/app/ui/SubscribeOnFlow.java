/*
 * Moves subscription to the source onto the TimedExecutor. The observer first receives a
 * DisposingObserver, then a task that subscribes the source is scheduled, and its handle is stored
 * in the parent's disposables.
 */
package app.ui;

public final class SubscribeOnFlow<T> extends BaseObservable2<T, T> {
    public final TimedExecutor scheduler;

    public SubscribeOnFlow(Source<T> source, TimedExecutor scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        DisposingObserver parent = new DisposingObserver<T>(observer);
        observer.onSubscribe(parent);
        parent.disposables.replace(this.scheduler.execute(new SourceSubscriptionTask(parent, this.source)));
    }
}
