/*
 * Base for a stage that receives items from upstream and forwards them to a downstream observer of
 * another type, while also serving as that observer's subscription and queue. On subscribe it
 * keeps the upstream handle and keeps it as a queue when it is a Subscription. A subclass can then
 * veto or follow up the downstream subscription. Disposal, clearing and emptiness checks go to the
 * upstream. Terminal events pass through once, guarded by done, and establishFusion negotiates a
 * queue mode with the upstream.
 */
package app.ui;

public abstract class ForwardingSubscriber7<T, R> implements Observer<T>, Subscription<R> {

    protected final Observer<? super R> downstream;

    protected StateListener2 upstream;

    protected Subscription<T> queue;

    protected boolean done;

    protected int fusionMode;

    public ForwardingSubscriber7(final Observer<? super R> layer) {
        this.downstream = layer;
    }

    /**
     * For failures in a subclass's own code: fatal errors are rethrown, otherwise the upstream is
     * disposed before the error is signalled, so no further items arrive.
     */
    protected final void fatalError(Throwable e) {
        ExceptionUtils.rethrowFatal(e);
        upstream.dispose();
        onError(e);
    }

    @Override
    public final boolean offer(final R value) {
        // offer always throws UnsupportedOperationException; its message is built by shifting each
        // code point by a key, its position and an offset.
        final short key = (short) (RandomSource.nextInt() ^ 0xffffd22f);
        final short offset = (short) (RandomSource.nextInt() ^ 0xffffd8d9);
        final int[] chars = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[length] = codec.fromValue(key + length + codec.toValue(codePoint) + offset);
            length++;
        }
        throw new UnsupportedOperationException(new String(chars, 0, length));
    }

    @Override
    public final boolean matches(final R value1, final R value2) {
        // Like offer, matches always throws.
        final short key = (short) (SeedGenerator.seedInt() ^ 0xffffd6e7);
        final short offset = (short) (SeedGenerator.seedInt() ^ 0xffffb57f);
        final int[] chars = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + offset);
            length++;
        }
        throw new UnsupportedOperationException(new String(chars, 0, length));
    }

    @Override
    public void onSubscribe(final StateListener2 value) {
        // validate decides whether this upstream may be taken given the current one; a rejected
        // value leaves all state unchanged.
        if (DisposableHelper.validate(this.upstream, value)) {
            this.upstream = value;
            // Only an upstream that is also a Subscription can later be cleared, checked or fused;
            // otherwise queue stays null.
            if (value instanceof Subscription) {
                queue = (Subscription<T>) value;
            }

            // A subclass can return false here to skip subscribing the downstream; afterDownstream
            // runs only once that subscription has happened.
            if (canSubscribeDownstream()) {
                downstream.onSubscribe(this);
                afterDownstream();
            }
        }
    }

    protected boolean canSubscribeDownstream() {
        return true;
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    protected void afterDownstream() {
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(final Throwable throwable) {
        if (done) {
            ErrorReporter2.report(throwable);
            return;
        }
        done = true;
        downstream.onError(throwable);
    }

    @Override
    public void clear() {
        // clear and isEmpty need a queue-capable upstream; with queue null they throw
        // NullPointerException.
        queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    protected final int establishFusion(final int mode) {
        final Subscription<T> qs = queue;
        // Mode bit 4 refuses fusion outright and returns 0. Example: mode 3 with a queue that
        // resolves to 1 stores 1 in fusionMode and returns 1; a result of 0 leaves fusionMode
        // unchanged.
        if (qs != null && (mode & 4) == 0) {
            int m = qs.resolveState(mode);
            if (m != 0) {
                fusionMode = m;
            }
            return m;
        }
        return 0;
    }
}
