/*
 * Inner observer for one completable source inside a flat-map. It keeps its upstream disposable in
 * itself as an AtomicReference, so dispose and isDisposed2 go through DisposableHelper. It reports
 * errors and completion to the parent and passes itself, so the parent knows which inner source
 * finished.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverDisposable2 extends AtomicReference<StateListener2> implements CompletionObserver, StateListener2 {

    private static final long serialVersionUID = 8606673141535671828L;
    public final FlatMapSubscriber3 parent;

    public ObserverDisposable2(FlatMapSubscriber3 parent) {
        this.parent = parent;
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
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.set(this, d);
    }

    @Override
    public void onError(Throwable e) {
        parent.innerError(this, e);
    }

    @Override
    public void onComplete() {
        parent.innerComplete(this);
    }
}
