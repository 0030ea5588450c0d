package app.ui;

import java.util.Collection;

/**
 * An observer that adds each received item to the given collection and emits
 * the collection to the downstream when the source completes.
 *
 * @param <T> the value type
 * @param <U> the collection of values type
 *
 */
public final class ToCollectionSubscriber2<T, U extends Collection<? super T>>

        implements Observer<T>, StateListener2 {

    public final ResultObserver<? super U> downstream;

    public U collection;

    public StateListener2 upstream;

    public ToCollectionSubscriber2(ResultObserver<? super U> downstream, U collection) {
        this.downstream = downstream;
        this.collection = collection;
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void onError(Throwable t) {
        collection = null;
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(
                this.upstream, d)) {
            this.upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T item) {
        collection.add(item);
    }

    @Override
    public void onComplete() {
        U c = collection;
        collection = null;
        downstream.onSuccess(c);
    }
}
