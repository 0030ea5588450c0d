package app.ui;

/**
 * Relays a stream from an upstream subscription to a downstream subscriber and exposes the
 * upstream's queue, when it has one, for direct polling. The onTerminate action runs through
 * terminate after completion, error or cancellation, or in sync mode after a poll that returns
 * null. Its compare-and-set from 0 to 1 on the inherited state lets only the caller that wins that
 * change run the action.
 */
public final class FusedSubscriber<T> extends CollectionLike<T> implements Subscriber2<T> {
    private static final long serialVersionUID = 4109457741734051389L;
    public final Subscriber2<? super T> downstream;
    public final ThrowingRunnable onTerminate;
    public ResultSink2<T> queue;
    public boolean syncMode;
    public TimerListener upstream;

    public FusedSubscriber(Subscriber2<? super T> downstream, ThrowingRunnable onTerminate) {
        this.downstream = downstream;
        this.onTerminate = onTerminate;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if (SubscriptionChecks.setOnce(this.upstream, subscription)) {
            this.upstream = subscription;
            // The queue is captured only when the subscription is a ResultSink2; clear, isEmpty
            // and poll dereference it, so they depend on that case.
            if (subscription instanceof ResultSink2) {
                this.queue = (ResultSink2<T>) subscription;
            }

            this.downstream.onSubscribe(this);
        }

    }

    @Override
    public void onError(Throwable t) {
        this.downstream.onError(t);
        this.terminate();
    }

    @Override
    public int resolveState(int mode) {
        ResultSink2<T> qs = this.queue;
        int m;
        // Mode bit 4 or a missing queue refuses fusion with 0. Otherwise the upstream's answer is
        // returned, and 1 turns sync mode on: a mode-3 request answered with 1 sets syncMode,
        // while an answer of 2 clears it.
        if (qs != null && (mode & 4) == 0) {
            m = qs.resolveState(mode);
            if (m != 0) {
                boolean z;
                if (m == 1) {
                    z = true;
                } else {
                    z = false;
                }

                this.syncMode = z;
            }

            return m;
        } else {
            return 0;
        }
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
        this.terminate();
    }

    @Override
    public void clear() {
        this.queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    public void terminate() {
        if (this.compareAndSet(0, 1)) {
            try {
                this.onTerminate.run();
            } catch (Throwable e) {
                FatalErrorChecks.rethrowFatal(e);
                ErrorReporter2.report(e);
            }
        }

    }

    @Override
    public T poll() throws Exception {
        T t = this.queue.poll();
        // In sync mode a null poll means the source is drained, so it triggers termination.
        if (t == null && this.syncMode) {
            this.terminate();
        }

        return t;
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
        this.terminate();
    }
}
