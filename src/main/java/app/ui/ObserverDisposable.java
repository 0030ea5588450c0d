/*
 * Disposable view of a Call2: disposing cancels the call, and it counts as disposed exactly when
 * the call reports cancellation.
 */
package app.ui;

public final class ObserverDisposable implements StateListener2 {

    private final Call2<?> upstream;

    public ObserverDisposable(Call2<?> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void dispose() {
        upstream.cancel();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isCanceled();
    }
}
