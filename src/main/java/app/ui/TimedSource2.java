/*
 * Holds a Publisher3 with a timeout, unit and executor. On each subscription it gives the observer
 * a new DisposableHolder2 first, then subscribes a ScheduledObserver that holds this source, that
 * holder and the observer.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimedSource2<T> extends AbstractObservable<T> {

    public final Publisher3<? extends T> source;
    public final long timeout;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;

    public TimedSource2(Publisher3<? extends T> source, long timeout, TimeUnit unit, TimedExecutor scheduler) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> t) {
        DisposableHolder2 parent = new DisposableHolder2();
        // Called before subscribing upstream, so the observer has its handle before any event can
        // arrive.
        t.onSubscribe(parent);
        source.subscribe(new ScheduledObserver(this, parent, t));
    }
}
