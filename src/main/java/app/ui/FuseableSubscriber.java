/*
 * Wraps a downstream subscriber so that a final action runs once after the stream ends: on error,
 * on completion, on cancel, or when a fused poll returns null. Other calls pass through to the
 * downstream, the upstream subscription, or the upstream's queue.
 */
package app.ui;

public final class FuseableSubscriber<T> extends CollectionLike<T> implements Predicate2<T> {

    private static final long serialVersionUID = 4109457741734051389L;
    public final Predicate2<? super T> downstream;

    public final ThrowingRunnable finallyAction;

    public boolean outputFused;

    public ResultSink2<T> queue;

    public TimerListener upstream;

    public FuseableSubscriber(Predicate2<? super T> actual, ThrowingRunnable finallyAction) {
        this.downstream = actual;
        this.finallyAction = finallyAction;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionGuard.validate(this.upstream, s)) {
            this.upstream = s;
            // The queue is kept only when the upstream implements ResultSink2, and clear, isEmpty
            // and poll use it without a null check.
            if (s instanceof ResultSink2) {
                this.queue = (ResultSink2<T>)s;
            }

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
        runFinally();
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
        runFinally();
    }

    public void runFinally() {
        // compareAndSet from 0 to 1 lets only the first of several terminal calls run the action;
        // its non-fatal errors are reported, not thrown.
        if (compareAndSet(0, 1)) {
            try {
                finallyAction.run();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                ErrorReporter2.report(ex);
            }
        }
    }

    @Override
    public int resolveState(int requestedMode) {
        ResultSink2<T> qs = queue;
        // Fusion is offered only with a queue and when bit value 4 of the requested mode is clear.
        // For example, a result of 1 sets outputFused, 2 clears it, and 0 leaves it unchanged.
        if (qs != null && (requestedMode & 4) == 0) {
            int m = qs.resolveState(requestedMode);
            if (m != 0) {
                outputFused = m == 1;
            }
            return m;
        }
        return 0;
    }

    @Override
    public boolean test(T t) {
        return downstream.test(t);
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
        runFinally();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public T poll() throws Exception {
        T v = queue.poll();
        // With output fused, a null poll is where the final action runs.
        if (v == null && outputFused) {
            runFinally();
        }
        return v;
    }
}
