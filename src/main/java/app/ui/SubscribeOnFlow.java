package app.ui;

public final class SubscribeOnFlow<T> extends AbstractSource2<T, T> {
    public final TimedExecutor scheduler;

    public SubscribeOnFlow(SingleSource<T> source, TimedExecutor scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        DisposingObserver parent = new DisposingObserver<T>(observer);
        observer.onSubscribe(parent);
        parent.disposables.add(this.scheduler.execute(new SourceSubscriptionTask(parent, this.source)));
    }
}
