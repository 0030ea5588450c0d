package app.ui;

public final class QueueSubscription3<T> extends CollectionLike<T> {
    private static final long serialVersionUID = -4896760517184205454L;
    public final UnicastProcessor<T> parent;

    public QueueSubscription3(UnicastProcessor<T> unicastProcessor) {
        this.parent = unicastProcessor;
    }

    @Override
    public void cancel() {
        if (!this.parent.cancelled) {
            this.parent.cancelled = true;
            this.parent.doTerminate();
            if (!this.parent.outputFused && this.parent.wip.getAndIncrement() == 0) {
                this.parent.queue.clear();
                this.parent.downstream.lazySet(null);
            }
        }
    }

    @Override
    public void clear() {
        this.parent.queue.clear();
    }

    @Override
    public T poll() {
        return this.parent.queue.poll();
    }

    @Override
    public boolean isEmpty() {
        return this.parent.queue.isEmpty();
    }

    @Override
    public int requestFusion(int requestedMode) {
        if ((requestedMode & 2) == 0) {
            return 0;
        }
        this.parent.outputFused = true;
        return 2;
    }

    @Override
    public void request(long count) {
        if (RequestChecks.validate(count)) {
            SaturatingMath.addAtomicSaturated(this.parent.requested, count);
            this.parent.drain();
        }
    }
}
