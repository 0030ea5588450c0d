package app.ui;

public abstract class DrainingSubscriber<T, U, V> extends PaddedCounter implements Observer<T>, SourceSubscription<U, V> {
    protected Throwable error;
    protected volatile boolean done;
    protected volatile boolean cancelled;
    protected final Observer<? super V> downstream;
    protected final SimpleQueue<U> queue;

    public DrainingSubscriber(Observer<? super V> actual, SimpleQueue<U> queue) {
        this.downstream = actual;
        this.queue = queue;
    }

    protected final void emitAndDrain(U v, boolean delayError, StateListener2 raceCancel) {
        Observer<? super V> observer = this.downstream;
        SimpleQueue<U> q = this.queue;
        // Fast path: emit directly when nothing is draining and the queue holds no earlier values
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            if (q.isEmpty()) {
                doEmit(observer, v);
                if (getStatusCode(-1) == 0) {
                    return;
                }
            } else {
                q.offer(v);
            }
        } else {
            q.offer(v);
            if (!hasError()) {
                return;
            }
        }
        ReactiveQueues.drainFusedConditional(q, observer, delayError, raceCancel, this);
    }

    @Override
    public void doEmit(Observer<? super V> observer, U value) {
    }

    @Override
    public final int getStatusCode(int d) {
        return wip.addAndGet(d);
    }

    public void drain(boolean delayError, StateListener2 raceCancel) {
        if (hasError()) {
            ReactiveQueues.drainFusedConditional(this.queue, this.downstream, delayError, raceCancel, this);
        }
    }

    @Override
    public final Throwable getError() {
        return this.error;
    }

    @Override
    public final boolean isDone() {
        return this.done;
    }

    @Override
    public final boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final boolean hasError() {
        return wip.getAndIncrement() == 0;
    }

    /** The name some window operators call hasError by: true when this caller takes the drain. */
    protected final boolean enter() {
        return hasError();
    }

    public final boolean tryStart() {
        return wip.get() == 0 && wip.compareAndSet(0, 1);
    }

    protected final void emitOrDrain(U v, boolean delayError, StateListener2 raceCancel) {
        Observer<? super V> observer = this.downstream;
        SimpleQueue<U> q = this.queue;
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            doEmit(observer, v);
            if (getStatusCode(-1) == 0) {
                return;
            }
        } else {
            q.offer(v);
            if (!hasError()) {
                return;
            }
        }
        ReactiveQueues.drainFusedConditional(q, observer, delayError, raceCancel, this);
    }
}
