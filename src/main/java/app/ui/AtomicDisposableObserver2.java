/*
 * Links an inner completion-style source to a FlatMapSubscriber13. The observer itself holds the
 * inner subscription as its atomic value. On completion or error it calls back into the downstream
 * and passes itself, so the downstream receives which inner source ended.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposableObserver2 extends AtomicReference<StateListener2> implements CompletionObserver, StateListener2 {
    private static final long serialVersionUID = 8606673141535671828L;
    
    public final FlatMapSubscriber13 downstream;

    public AtomicDisposableObserver2(FlatMapSubscriber13 downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        DisposableRefs.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableRefs.isDisposed(get());
    }

    @Override
    public void onError(Throwable e) {
        downstream.innerError(this, e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // The incoming subscription is stored in this reference through DisposableRefs, which is
        // what dispose and isDisposed2 act on.
        DisposableRefs.set(this, d);
    }

    @Override
    public void onComplete() {
        downstream.innerSuccess(this);
    }
}
