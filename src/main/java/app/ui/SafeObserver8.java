/*
 * Unwraps a stream of Result<R> for a downstream Observer of R. A successful result passes on its
 * body, and an unsuccessful one becomes a ServiceException sent to onError. After that, terminated
 * keeps later onComplete and onError calls from reaching downstream. An error arriving in that
 * state is wrapped in an AssertionError, with the error as its cause, and passed to
 * ErrorReporter2.
 */
package app.ui;

public class SafeObserver8<R> implements Observer<Result<R>> {
    private final Observer<? super R> downstream;
    private boolean terminated;

    public SafeObserver8(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StateListener2 subscription) {
        downstream.onSubscribe(subscription);
    }

    @Override
    public void onNext(Result<R> result) {
        if (result.isSuccess()) {
            downstream.onNext(result.getBody());
        } else {
            // This is set before downstream.onError runs, so a completion or error arriving during
            // or after that call is already suppressed.
            terminated = true;
            Throwable t = new ServiceException(result);
            try {
                downstream.onError(t);
            } catch (Throwable inner) {
                // A throwable from downstream's onError first goes through
                // FatalErrors.throwIfFatal. If that returns, the throwable is reported together
                // with the original error in a CompositeException.
                FatalErrors.throwIfFatal(inner);
                ErrorReporter2.report(new CompositeException(t, inner));
            }
        }
    }

    @Override
    public void onComplete() {
        if (!terminated) {
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (!terminated) {
            downstream.onError(throwable);
        } else {
            AssertionError broken = new AssertionError(StringDecryptor.decryptSubtract("", (short) (SeedGenerator3.nextInt() ^ 0x20db), (short) (SeedGenerator3.nextInt() ^ 0x1d5d)));
            broken.initCause(throwable);
            ErrorReporter2.report(broken);
        }
    }
}
