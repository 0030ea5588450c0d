/*
 * Holds the upstream disposable as its own AtomicReference value and forwards one terminal event
 * to a CompletionObserver. The first of onError or onComplete swaps in RELEASED with getAndSet, so
 * only one caller reaches downstream. The previous disposable is then disposed in a finally block,
 * so it is released even if downstream throws.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SafeSubscriber8 extends AtomicReference<StateListener2> implements SubscriberContract2, Releasable {

    private static final long serialVersionUID = -2467358622224974244L;
    public final CompletionObserver downstream;

    public SafeSubscriber8(CompletionObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        ReleaseHelper.release(this);
    }

    @Override
    public boolean isDisposed2() {
        return ReleaseHelper.isReleased(get());
    }

    @Override
    public void onError(Throwable t) {
        // A null throwable is replaced by a NullPointerException with a built message, so
        // downstream always receives a non-null error.
        if (t == null) {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x65ef);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x754b);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(seed + count + codec.decode(codePoint) - offset);
                count++;
            }
            t = new NullPointerException(new String(codes, 0, count));
        }

        // The get check skips the atomic swap when the reference is already released. getAndSet
        // decides the race when two threads terminate at once.
        if (get() != ReleaseHelper.RELEASED) {
            StateListener2 previous = getAndSet(ReleaseHelper.RELEASED);
            if (previous != ReleaseHelper.RELEASED) {
                try {
                    downstream.onError(t);
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                return;
            }
        }
        // An error that arrives after termination or disposal cannot reach downstream, so it goes
        // to ErrorReporter2 instead.
        ErrorReporter2.report(t);
    }

    @Override
    public void onComplete() {
        if (get() != ReleaseHelper.RELEASED) {
            StateListener2 previous = getAndSet(ReleaseHelper.RELEASED);
            if (previous != ReleaseHelper.RELEASED) {
                try {
                    downstream.onComplete();
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // setOnce is meant to accept only the first disposable; how a second one is handled is
        // left to ReleaseHelper.
        ReleaseHelper.setOnce(this, d);
    }

    @Override
    public void onSetProducer(CancellableAction producer) {
        // Wraps the producer so it can be stored and released like any other disposable.
        onSubscribe(new CancellableReference(producer));
    }
}
