/*
 * Wraps an Observer so that it gets a well-ordered stream of signals: onSubscribe comes first,
 * items and errors are never null, and nothing follows a terminal signal. The done flag and the
 * upstream reference are shared by all the callbacks; upstream is set only in onSubscribe, and a
 * signal that arrives without it is turned into onSubscribe(ErrorDispatcher2.INSTANCE) followed by
 * onError with a NullPointerException. Exceptions thrown by the downstream are passed to
 * ExceptionUtils.rethrowFatal and are otherwise reported through ErrorReporter2 rather than thrown
 * to the caller. The wrapper gives itself to the downstream as its StateListener2, so dispose and
 * isDisposed2 pass through to upstream.
 */
package app.ui;

public final class SafeSubscriber9<T> implements Observer<T>, StateListener2 {

    /**
     * Receives every forwarded signal; whatever it throws is caught here and either reported or
     * turned into an error signal.
     */
    public final Observer<? super T> downstream;

    /**
     * Null until onSubscribe accepts a subscription; dispose and isDisposed2 dereference it, so
     * they need a completed onSubscribe.
     */
    public StateListener2 upstream;

    /**
     * Set by the first terminal path; after that, onNext and onComplete are dropped and a further
     * onError goes only to ErrorReporter2.
     */
    public boolean done;

    public SafeSubscriber9(Observer<? super T> actualObserver) {
        this.downstream = actualObserver;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable t) {
        // A second error cannot reach the downstream once it has ended, so it goes to the global
        // reporter instead.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }

        done = true;

        // Error with no subscription: the downstream first gets ErrorDispatcher2.INSTANCE so that
        // onSubscribe still comes before onError, then a composite of the original error and this
        // NullPointerException.
        if (upstream == null) {
            NullPointerException npe = new NullPointerException(StringDecoder.decode("",
                    (short) (CipherSeed.value() ^ 0xfffff6ef)));
            try {
                downstream.onSubscribe(ErrorDispatcher2.INSTANCE);
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                ErrorReporter2.report(new CompositeException(new Throwable[]{t, npe, e}));
                return;
            }

            try {
                downstream.onError(new CompositeException(new Throwable[]{t, npe}));
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                ErrorReporter2.report(new CompositeException(new Throwable[]{t, npe, e}));
            }
            return;
        }

        // A null throwable is replaced so the downstream never gets onError(null).
        if (t == null) {
            // decode the obfuscated message text
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x3976);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point moves down by key plus its position; with key 4 and codec value
                // 50 at position 2, the result is 50 - 6 = 44.
                chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
                length++;
            }
            t = new NullPointerException(new String(chars, 0, length));
        }

        try {
            // If the downstream throws from onError, the non-fatal throwable is reported together
            // with the error it was handling.
            downstream.onError(t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(new CompositeException(new Throwable[]{t, e}));
        }
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        // upstream is assigned and onSubscribe is forwarded only when DisposableHelper.validate
        // accepts this subscription; otherwise nothing happens here.
        if (DisposableHelper.validate(this.upstream, s)) {
            upstream = s;
            try {
                // The wrapper is passed on instead of s, so the downstream's dispose calls go
                // through dispose above.
                downstream.onSubscribe(this);
            } catch (Throwable t) {
                ExceptionUtils.rethrowFatal(t);
                // If the downstream fails to subscribe, done stops any further signals and
                // upstream is disposed; the failure is reported alone, or together with a dispose
                // failure.
                done = true;
                try {
                    s.dispose();
                } catch (Throwable e) {
                    ExceptionUtils.rethrowFatal(e);
                    ErrorReporter2.report(new CompositeException(t, e));
                    return;
                }
                ErrorReporter2.report(t);
            }
        }
    }

    /**
     * Used by onNext when no subscription exists yet; it sets done so that any later signal is
     * ignored.
     */
    public void errorOnNullValue() {
        done = true;

        NullPointerException npe = new NullPointerException(StringDecoder.decodeDual("",
                (short) (CipherSeed.value() ^ 0xffffa7ff), (short) (CipherSeed.value() ^ 0xffffa66d)));
        try {
            // Same two steps as the error-before-subscription path in onError: onSubscribe with a
            // placeholder, then onError; a failure in the first step skips the second.
            downstream.onSubscribe(ErrorDispatcher2.INSTANCE);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(new CompositeException(npe, e));
            return;
        }

        try {
            downstream.onError(npe);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(new CompositeException(npe, e));
        }
    }

    @Override
    public void onNext(T t) {
        // The done check comes before the upstream check, so items after termination are dropped
        // silently.
        if (done) {
            return;
        }
        else if (upstream == null) {
            errorOnNullValue();
            return;
        }

        // A null item disposes upstream and then errors through onError, which sets done; if
        // disposing throws, both throwables travel together in one composite.
        if (t == null) {
            // decode the obfuscated message text
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x3567);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point moves up by twice the key plus its position; with key 3 and
                // codec value 10 at position 0, the result is 16.
                chars[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
                length++;
            }
            NullPointerException ex = new NullPointerException(new String(chars, 0, length));
            try {
                upstream.dispose();
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                onError(new CompositeException(new Throwable[]{ex, e}));
                return;
            }
            onError(ex);
            return;
        }

        try {
            // If the downstream's onNext throws, upstream is disposed and the throwable goes
            // through onError, so the downstream gets a terminal error instead of the caller
            // getting the exception.
            downstream.onNext(t);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            try {
                upstream.dispose();
            } catch (Throwable inner) {
                ExceptionUtils.rethrowFatal(inner);
                onError(new CompositeException(new Throwable[]{ex, inner}));
                return;
            }
            onError(ex);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        // done is set before delivery, so a reentrant onComplete or onNext from the downstream is
        // ignored.
        done = true;

        if (upstream == null) {
            // Completion without a subscription becomes an error delivered after a placeholder
            // onSubscribe.
            errorOnNullSubscriber();
            return;
        }

        try {
            downstream.onComplete();
        } catch (Throwable t) {
            ExceptionUtils.rethrowFatal(t);
            // A throw from the downstream's onComplete is only reported, because the stream is
            // already over.
            ErrorReporter2.report(t);
        }
    }

    /**
     * Does not set done itself; its one caller, onComplete, has already set it before calling
     * here.
     */
    public void errorOnNullSubscriber() {
        NullPointerException npe = new NullPointerException(StringDecoder.unmask("",
                (short) (CipherSeed.value() ^ 0xffffa366)));
        try {
            downstream.onSubscribe(ErrorDispatcher2.INSTANCE);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(new CompositeException(npe, e));
            return;
        }

        try {
            downstream.onError(npe);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            ErrorReporter2.report(new CompositeException(npe, e));
        }
    }
}
