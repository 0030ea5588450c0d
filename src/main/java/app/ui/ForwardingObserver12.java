/*
 * Forwards a boundary stream's signals to a BoundaryBufferSubscriber. Errors and completion pass
 * straight through, and each boundary item, whatever its value, makes the subscriber emit its
 * current buffer.
 */
package app.ui;

import java.util.Collection;

public final class ForwardingObserver12<T, U extends Collection<? super T>, B>
        extends DisposableHolder<B>
{
    public final BoundaryBufferSubscriber<T, U, B> downstream;

    public ForwardingObserver12(BoundaryBufferSubscriber<T, U, B> subscriber) {
        this.downstream = subscriber;
    }



    @Override
    public void onError(Throwable throwable) {
        this.downstream.onError(throwable);
    }



    @Override
    public void onNext(B b) {
        // The item's value is ignored; only its arrival matters as a boundary.
        this.downstream.emitBuffer();
    }



    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}
