/*
 * Gates a downstream ResultObserver so that only the first terminal signal, success or error, is
 * forwarded, using the inherited AtomicBoolean as a one-time flag.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Disposes the connection to the upstream source when an error or success arrives first.
 *
 */
public final class OnceSingleObserver<T> extends AtomicBoolean implements ResultObserver<T> {

    private static final long serialVersionUID = -1944085461036028108L;

    public final ResultObserver<? super T> downstream;

    public final DisposableGroup upstream;


    public OnceSingleObserver(ResultObserver<? super T> downstream, DisposableGroup upstream) {
        this.downstream = downstream;
        this.upstream = upstream;
    }

    @Override
    public void onError(Throwable e) {
        // The first terminal caller flips false to true and disposes the upstream group before
        // forwarding; any error arriving later goes to ErrorReporter2 instead.
        if (compareAndSet(false, true)) {
            upstream.dispose();
            downstream.onError(e);
        } else {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        upstream.isPaused(d);
    }

    @Override
    public void onSuccess(T value) {
        // A success after a terminal signal is dropped without being reported.
        if (compareAndSet(false, true)) {
            upstream.dispose();
            downstream.onSuccess(value);
        }
    }
}
