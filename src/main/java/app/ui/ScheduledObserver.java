/*
 * Forwards one result through a scheduler. onSubscribe stores the upstream handle in downstream.
 * onSuccess schedules a SuccessNotifier after the source's timeout. onError schedules an
 * ErrorDispatch with zero delay. Each scheduled task replaces the handle that downstream holds.
 */
package app.ui;

public class ScheduledObserver implements ResultObserver {
    public final ResultObserver observer;
    public final DisposableHolder2 downstream;
    public final TimedSource2 source;

    public ScheduledObserver(TimedSource2 source, DisposableHolder2 downstream, ResultObserver observer) {
        this.source = source;
        this.downstream = downstream;
        this.observer = observer;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        downstream.replace(d);
    }

    @Override
    public void onSuccess(Object t) {
        downstream.replace(source.scheduler.schedule(new SuccessNotifier(this, t), source.timeout, source.unit));
    }

    @Override
    public void onError(Throwable e) {
        downstream.replace(source.scheduler.schedule(new ErrorDispatch(this, e), 0L, source.unit));
    }
}
