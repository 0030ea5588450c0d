/*
 * Adapts a single-result source to a downstream callback and delivers at most one terminal signal.
 * The object is itself an atomic reference holding the upstream handle, which onSubscribe stores
 * through DisposableHelper. Each of onSuccess, onError and onComplete swaps in the DISPOSED marker
 * before calling downstream, so only the caller whose getAndSet returns a non-DISPOSED value
 * forwards its signal. The upstream handle it got back is then disposed. onStart wraps a
 * CancellableAction in a CancellableReference so that it fits the same slot.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSingleObserver<T> extends AtomicReference<StateListener2> implements ResultCallback39<T>, StateListener2 {
    private static final long serialVersionUID = -2467358622224974244L;
    public final ResultCallback11<? super T> downstream;

    public AtomicSingleObserver(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        // Checks the handle currently stored in the slot. After any terminal signal this is the
        // DISPOSED marker.
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onError(Throwable e) {
        // A null error is replaced with a NullPointerException. Its message is built from the
        // literal's code points, each shifted down by the seed-derived key plus its index, plus
        // the offset.
        if (e == null) {
            short key = (short) (ShiftSeed.value() ^ 0x2db5);
            short offset = (short) (ShiftSeed.value() ^ 0x42b1);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[count] = codec.fromCode(codec.toCode(codePoint) - (key + count) - offset);
                count++;
            }
            String str = new String(codes, 0, count);
            e = new NullPointerException(str);
        }
        // The plain get() is only a fast path. The getAndSet below decides the race, so two
        // concurrent terminal calls cannot both reach downstream.
        if (get() != DisposableHelper.DISPOSED) {
            StateListener2 d = getAndSet(DisposableHelper.DISPOSED);
            if (d != DisposableHelper.DISPOSED) {
                try {
                    this.downstream.onError(e);
                } finally {
                    // d is null when onSubscribe never stored a handle, because the reference
                    // starts out null.
                    if (d != null) {
                        d.dispose();
                    }
                }
                return;
            }
        }
        // Reached when the observer has already terminated or been disposed. The error cannot go
        // downstream, so it goes to the global reporter instead of being dropped.
        ErrorReporter2.report(e);
    }

    @Override
    public void onSuccess(T t) {
        if (get() != DisposableHelper.DISPOSED) {
            StateListener2 d = getAndSet(DisposableHelper.DISPOSED);
            if (d != DisposableHelper.DISPOSED) {
                try {
                    // A null success value is not forwarded. Downstream gets a
                    // NullPointerException error instead, with a message built from code points
                    // shifted up by key, index and offset.
                    if (t != null) {
                        this.downstream.onSuccess(t);
                    } else {
                        ResultCallback11<? super T> resultCallback11 = this.downstream;
                        short key = (short) (SaltSeed.value() ^ 0x3420);
                        short offset = (short) (SaltSeed.value() ^ 0x1c36);
                        int[] codes = new int["".length()];
                        CodePointIterator iterator = new CodePointIterator("");
                        int count = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codes[count] = codec.fromCode(key + count + codec.toCode(codePoint) + offset);
                            count++;
                        }
                        String str = new String(codes, 0, count);
                        resultCallback11.onError(new NullPointerException(str));
                    }
                } catch (Throwable th) {
                    if (d != null) {
                        d.dispose();
                    }
                    throw th;
                }
                if (d != null) {
                    d.dispose();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            StateListener2 d = getAndSet(DisposableHelper.DISPOSED);
            if (d != DisposableHelper.DISPOSED) {
                try {
                    this.downstream.onComplete();
                } finally {
                    if (d != null) {
                        d.dispose();
                    }
                }
            }
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.set(this, d);
    }

    @Override
    public void onStart(CancellableAction request) {
        // The request is wrapped so that a cancellable action can be held and disposed like any
        // other handle.
        onSubscribe(new CancellableReference(request));
    }
}
