/*
 * Base for an intermediate stage that takes items of type T from an upstream and passes results of
 * type R to a downstream subscriber, while also acting as the downstream's queue of R for fusion.
 * onSubscribe must run first: it stores the upstream and keeps it as the queue when it is also a
 * ResultSink2. Only then does it hand this stage to the downstream and call onStart. The done flag
 * lets one terminal signal through, and queue reads, clears and requests are forwarded upstream.
 */
package app.ui;

public abstract class BaseSubscriber3<T, R> implements Subscriber2<T>, ResultSink2<R> {
    protected final Subscriber2<? super R> downstream;

    protected TimerListener upstream;

    protected ResultSink2<T> queue;

    protected boolean done;

    protected int fusionMode;

    public BaseSubscriber3(Subscriber2<? super R> downstream) {
        this.downstream = downstream;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(TimerListener s) {
        // The fields below are set only when the validation check accepts this subscription.
        if (SubscriptionChecks.validate(this.upstream, s)) {

            this.upstream = s;
            if (s instanceof ResultSink2) {
                this.queue = (ResultSink2<T>) s;
            }

            // A subclass can return false from isReady so that the downstream is never subscribed
            // and onStart never runs.
            if (isReady()) {
                downstream.onSubscribe(this);
                onStart();
            }
        }
    }

    protected void onStart() {
    }

    protected boolean isReady() {
        return true;
    }

    /**
     * Fatal throwables are rethrown before anything else. Other failures cancel the upstream and
     * then go through onError, so the done flag still limits the downstream to one terminal
     * signal.
     */
    protected final void fail(Throwable t) {
        FatalErrors.rethrowFatal(t);
        upstream.cancel();
        onError(t);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // An error arriving after a terminal signal cannot go downstream again, so it is
            // handed to the global reporter instead.
            ErrorReporter2.report(t);
        } else {
            done = true;
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    public int requestFusion(int mode) {
        return transitiveBoundaryFusion(mode);
    }

    /** Passes a fusion request on to the upstream queue, except for fusion across a thread boundary. */
    protected final int transitiveBoundaryFusion(int mode) {
        ResultSink2<T> qs = this.queue;
        if (qs != null && (mode & 4) == 0) {
            int m = qs.negotiateFusion(mode);
            // Only a nonzero granted mode is stored, so a refused request leaves any earlier
            // fusionMode in place.
            if (m != 0) {
                fusionMode = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public boolean isEmpty() {
        // This relies on the upstream having been a ResultSink2, since queue is only set in that
        // case.
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException(DecodeStringUtils.decryptSubtract("", (short)(NonLinearSource.nonLinear() ^ 0x780C), (short)(NonLinearSource.nonLinear() ^ 0x1E51)));
    }

    @Override
    public final boolean matches(R v1, R v2) {
        throw new UnsupportedOperationException(DecodeStringUtils.decryptOffset("", (short)(KeyGenerator.keyNextInt() ^ 0xFFFF8238), (short)(KeyGenerator.keyNextInt() ^ 0xFFFFEB7A)));
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }
}
