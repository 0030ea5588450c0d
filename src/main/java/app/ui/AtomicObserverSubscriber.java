/*
 * After the first source completes, subscribes downstream to a second source. As an
 * AtomicReference it holds the current upstream disposable itself. downstream.onSubscribe runs
 * only when DisposableHelper.setOnce accepts the disposable. Errors pass straight through, and
 * onComplete subscribes source with a ReferenceObserver that shares this object and downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicObserverSubscriber<T> extends AtomicReference<StateListener2> implements CompletionObserver, StateListener2 {

    private static final long serialVersionUID = -8565274649390031272L;

    public final ResultObserver<? super T> downstream;
    public final Publisher3<T> source;

    public AtomicObserverSubscriber(ResultObserver<? super T> downstream, Publisher3<T> source) {
        this.downstream = downstream;
        this.source = source;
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
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        if (DisposableHelper.setOnce(this, disposable)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onComplete() {
        source.subscribe(new ReferenceObserver<>(this, downstream));
    }
}
