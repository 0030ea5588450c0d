/*
 * Acts as an inner completion observer for FlatMapInner: it keeps its own upstream handle in the
 * inherited atomic reference and reports errors and completion to the parent, passing itself so
 * the parent can tell which inner source ended.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable2 extends AtomicReference<StateListener2> implements CompletionObserver, StateListener2 {
    private static final long serialVersionUID = 8606673141535671828L;
    public final FlatMapInner parent;

    public AtomicDisposable2(FlatMapInner parent) {
        this.parent = parent;
    }

    @Override
    public void dispose() {
        // Disposes whatever handle the reference holds, so disposing this object also disposes the
        // inner upstream.
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onError(Throwable t) {
        this.parent.innerError(this, t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onComplete() {
        this.parent.innerComplete(this);
    }
}
