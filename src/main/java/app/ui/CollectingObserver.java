/*
 * Gathers every upstream item into a collection supplied by the caller and hands that whole
 * collection downstream as a single item on completion. The instance is also the disposable given
 * to downstream. It forwards dispose and isDisposed2 to the upstream handle stored in onSubscribe,
 * so those calls depend on onSubscribe having run first.
 */
package app.ui;

import java.util.Collection;

/**
 *
 * Observer that collects upstream items into a secondary collection
 */
public final class CollectingObserver<T, U extends Collection<? super T>> implements Observer<T>, StateListener2 {

    public final Observer<? super U> downstream;

    public U buffer;

    public StateListener2 upstream;

    public CollectingObserver(Observer<? super U> observer, U collection) {
        this.downstream = observer;
        this.buffer = collection;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable t) {
        // Clearing the buffer before the error goes out means no partial collection ever reaches
        // downstream.
        buffer = null;
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // The handle is stored and downstream is told of the subscription only when
        // DisposableHelper.validate accepts it.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        buffer.add(t);
    }

    @Override
    public void onComplete() {
        // The buffer is copied to a local and the field cleared before emitting, so downstream
        // gets exactly one onNext and then onComplete.
        U b = buffer;
        buffer = null;
        downstream.onNext(b);
        downstream.onComplete();
    }
}
