/*
 * Base class for operators between an upstream TimerListener and a downstream Predicate2. It
 * forwards request and cancel, and passes one terminal signal down, guarded by done. onSubscribe
 * stores a validated upstream and keeps it as queueSubscription when it also implements
 * ResultSink2, and the hooks shouldSubscribeDownstream and afterSubscribe let subclasses control
 * the downstream handshake. requestFusion forwards fusion negotiation to the upstream; offer and
 * matches always throw, and clear and isEmpty delegate to queueSubscription.
 */
package app.ui;

public abstract class OperatorSubscriber<T, R> implements Predicate2<T>, ResultSink2<R> {

    protected final Predicate2<? super R> downstream;
    protected TimerListener upstream;
    protected ResultSink2<T> queueSubscription;
    /**
     * Set by the first terminal signal; a later onError goes to ErrorReporter2 and a later
     * onComplete is dropped.
     */
    protected boolean done;
    /**
     * Holds the last nonzero mode that negotiateFusion returned; stays 0 if fusion was never
     * accepted.
     */
    protected int fusionMode;

    public OperatorSubscriber(Predicate2<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSubscribe(TimerListener s) {
        // upstream and queueSubscription are stored only when SubscriptionHelper.validate accepts
        // s.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof ResultSink2) {
                this.queueSubscription = (ResultSink2<T>) s;
            }
            // If a subclass returns false, the downstream gets no onSubscribe and afterSubscribe
            // does not run.
            if (shouldSubscribeDownstream()) {
                this.downstream.onSubscribe(this);
                afterSubscribe();
            }
        }
    }

    protected void afterSubscribe() {}

    protected boolean shouldSubscribeDownstream() { return true; }

    @Override
    public void request(long n) { upstream.request(n); }

    @Override
    public void cancel() { upstream.cancel(); }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) return;
        done = true;
        downstream.onComplete();
    }

    public final int requestFusion(int mode) {
        ResultSink2<T> fuseable = queueSubscription;
        // Returns 0 when the upstream is not a ResultSink2 or when bit 0x4 is set; e.g. mode 3 is
        // forwarded, mode 7 yields 0.
        if (fuseable != null && (mode & 0x4) == 0) {
            int m = fuseable.negotiateFusion(mode);
            if (m != 0) { fusionMode = m; }
            return m;
        }
        return 0;
    }

    /**
     * Fatal throwables are rethrown; otherwise the upstream is cancelled before onError, so the
     * done guard still applies.
     */
    protected final void fail(Throwable t) {
        ExceptionUtils.rethrowFatal(t);
        upstream.cancel();
        onError(t);
    }

    @Override
    public final boolean offer(R value) {
        // Decode the obfuscated string
        short key = (short) (MaskProvider.mask() ^ 0xffffc39f);
        int[] codePoints = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
            codePoints[index] = mapper.fromValue(mapper.toValue(codePoint) - (key + index));
            index++;
        }
        throw new UnsupportedOperationException(new String(codePoints, 0, index));
    }

    @Override
    public final boolean matches(R va, R vb) {
        throw new UnsupportedOperationException(StringDecoder.decode("",
                (short) (SaltProvider.salt() ^ 0x5318)));
    }

    /**
     * clear and isEmpty require the upstream to have been a ResultSink2; otherwise
     * queueSubscription is null.
     */
    @Override
    public void clear() { queueSubscription.clear(); }

    @Override
    public boolean isEmpty() { return queueSubscription.isEmpty(); }
}
