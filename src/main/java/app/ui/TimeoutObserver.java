/*
 * Relays one result from an upstream source to downstream while racing it against a timeout
 * arbiter. On timeout, it switches to a fallback source if one was given. The object is itself the
 * reference holding the upstream disposable, and the first path to swap it to DISPOSED delivers
 * the terminal signal. Later signals are dropped, except errors, which go to ErrorReporter2.
 * Success, error and completion each dispose the arbiter first, so the timeout can no longer fire.
 */
package app.ui;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutObserver<T, U> extends AtomicReference<StateListener2> implements ResultCallback11<T>, StateListener2 {

    private static final long serialVersionUID = -5955289211445418871L;

    public final ResultCallback11<? super T> downstream;

    public final Source<? extends T> fallbackSource;

    public final ResultSubscriber6<T, U> timeoutArbiter;

    public final ResultObserver3<T> fallbackObserver;

    public TimeoutObserver(ResultCallback11<? super T> actual, Source<? extends T> fallback) {
        this.downstream = actual;
        this.timeoutArbiter = new ResultSubscriber6<>(this);
        this.fallbackSource = fallback;
        // Built only when a fallback exists; it wraps the same downstream, so fallback results go
        // straight there.
        this.fallbackObserver = fallback != null ? new ResultObserver3<>(actual) : null;
    }

    @Override
    public void dispose() {
        DisposeUtil.dispose(this);
        DisposeUtil.dispose(this.timeoutArbiter);
        ResultObserver3<T> f = fallbackObserver;
        if (f != null) {
            DisposeUtil.dispose(f);
        }
    }

    public void signalError(Throwable e) {
        // The error is delivered only if this call performed the dispose; otherwise it goes to the
        // global reporter.
        if (DisposeUtil.dispose(this)) {
            this.downstream.onError(e);
        } else {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public boolean isDisposed2() {
        return DisposeUtil.isDisposed(this.get());
    }

    @Override
    public void onError(Throwable e) {
        DisposeUtil.dispose(this.timeoutArbiter);

        if (this.getAndSet(DisposeUtil.DISPOSED) != DisposeUtil.DISPOSED) {
            this.downstream.onError(e);
        } else {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposeUtil.set(this, d);
    }

    /**
     * If upstream has already finished, the dispose fails and nothing happens; otherwise
     * downstream receives a TimeoutException or the fallback is subscribed.
     */
    public void onTimeout() {
        if (DisposeUtil.dispose(this)) {
            Source<? extends T> f = this.fallbackSource;
            if (f == null) {
                this.downstream.onError(new TimeoutException());
            } else {
                f.subscribe(fallbackObserver);
            }
        }
    }

    @Override
    public void onSuccess(T value) {
        DisposeUtil.dispose(this.timeoutArbiter);

        // There is no else branch here, so a value arriving after termination is dropped without a
        // report.
        if (this.getAndSet(DisposeUtil.DISPOSED) != DisposeUtil.DISPOSED) {
            this.downstream.onSuccess(value);
        }
    }

    @Override
    public void onComplete() {
        DisposeUtil.dispose(this.timeoutArbiter);

        if (this.getAndSet(DisposeUtil.DISPOSED) != DisposeUtil.DISPOSED) {
            this.downstream.onComplete();
        }
    }
}
