/*
 * Observer that waits for one success from upstream, then subscribes source with a
 * ReferenceObserver for the same downstream; errors pass straight down. It keeps the upstream
 * StateListener2 in its own AtomicReference, and dispose and isDisposed2 act on that stored
 * reference through DisposableHelper.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObserver<T, U> extends AtomicReference<StateListener2> implements ResultObserver<U>, StateListener2 {
    
    private static final long serialVersionUID = -8565274649390031272L;
    
    public final ResultObserver<? super T> downstream;
    public final Publisher3<T> source;
    
    public SubscribeOnObserver(ResultObserver <? super T> actual, Publisher3<T> source) {
        this.downstream = actual;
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
    public void onError(Throwable t) {
        this.downstream.onError(t);
    }
    
    @Override
    public void onSubscribe(StateListener2 sad) {
        // Downstream hears of this observer only when trySet stores sad.
        if (DisposableHelper.trySet(this, sad)) {
            this.downstream.onSubscribe(this);
        }
    }
    
    @Override
    public void onSuccess(U value) {
        // The success value is not used; it only triggers the subscription to source.
        this.source.subscribe(new ReferenceObserver<>(this, this.downstream));
    }
}
