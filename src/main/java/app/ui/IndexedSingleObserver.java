/*
 * Inner observer for one source feeding a zip coordinator. It keeps its own upstream disposable as
 * the atomic reference value. It forwards success, error and completion to the coordinator tagged
 * with its index, so the coordinator knows which slot each event belongs to.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class IndexedSingleObserver<T> extends AtomicReference<StateListener2> implements ResultCallback11<T> {
    private static final long serialVersionUID = 3323743579927613702L;
    public final int index;
    public final ZipCoordinator2<T, ?> downstream;

    public IndexedSingleObserver(ZipCoordinator2<T, ?> downstream, int index) {
        this.downstream = downstream;
        this.index = index;
    }

    @Override
    public void onError(Throwable e) {
        downstream.innerError(e, index);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // setOnce keeps only the first subscription handed in.
        DisposableHelper.setOnce(this, d);
    }

    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onSuccess(T t) {
        downstream.innerSuccess(t, index);
    }

    @Override
    public void onComplete() {
        downstream.innerComplete(index);
    }
}
