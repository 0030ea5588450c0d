/*
 * Passes the single result of a source on to a ResultObserver and sends it at most one terminal
 * signal. The atomic reference holds the upstream disposable, which onSubscribe stores. The first
 * call to onSuccess or onError swaps in the DISPOSED marker with getAndSet, so only that call
 * reaches downstream, and it then disposes the previous upstream. setCancellable wraps a
 * cancellable as a disposable and stores it through onSubscribe.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSubscriber<T> extends AtomicReference<StateListener2>
implements ResultCallback8<T>, StateListener2 {

    private static final long serialVersionUID = -2467358622224974244L;

    public final ResultObserver<? super T> downstream;

    public AtomicSubscriber(ResultObserver<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onError(Throwable e) {
        // A null error is replaced by a NullPointerException, so downstream always receives a
        // non-null throwable.
        if (e == null) {
            short messageKey = (short) (SeedGenerator2.nextInt() ^ 0x12e1);
            int[] messageChars = new int["".length()];
            CharReader messageReader = new CharReader("");
            int messageCount = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                messageChars[messageCount] = type.decodeChar(type.cipherKey(codePoint) - (messageKey + messageCount));
                messageCount++;
            }
            String message = new String(messageChars, 0, messageCount);
            e = new NullPointerException(message);
        }

        // The plain get check avoids the atomic swap when the subscriber is already disposed.
        // getAndSet then decides which of two racing terminal calls wins.
        if (this.get() != DisposableHelper.DISPOSED) {
            StateListener2 previous = this.getAndSet(DisposableHelper.DISPOSED);
            if (previous != DisposableHelper.DISPOSED) {
                try {
                    // Upstream is disposed in the finally block, so it is released even when the
                    // downstream handler throws.
                    this.downstream.onError(e);
                } finally {
                    // previous is null when a terminal signal arrives before any onSubscribe call.
                    if (previous != null) {
                        previous.dispose();
                    }

                }

                return;
            }
        }

        // An error that arrives after termination or disposal cannot go downstream, so it goes to
        // ErrorReporter2 instead of being lost.
        ErrorReporter2.reportError(e);
    }

    @Override
    public void onSuccess(T t) {
        // Unlike onError, a success that arrives late is dropped without being reported.
        if (this.get() != DisposableHelper.DISPOSED) {
            StateListener2 previous = this.getAndSet(DisposableHelper.DISPOSED);
            if (previous != DisposableHelper.DISPOSED) {
                try {
                    // A null value becomes a NullPointerException sent through onError, so
                    // downstream never receives null in onSuccess.
                    if (t == null) {
                        String message = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x440e));
                        this.downstream.onError(new NullPointerException(message));
                    } else {
                        this.downstream.onSuccess(t);
                    }
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }

                }
            }
        }

    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        DisposableHelper.replace(this, disposable);
    }

    @Override
    public void setCancellable(CancellableAction cancellable) {
        // The cancellable is adapted into a CancellableReference and stored through onSubscribe
        // like any other upstream disposable.
        this.onSubscribe(new CancellableReference(cancellable));
    }
}
