/*
 * Observer that tags each event of one source with its fixed index and hands it to a shared
 * combining dispatcher; its subscription is stored once and disposed through cancel.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer of one indexed source that forwards its events, together with its
 * index, to the combining subscriber.
 */
public final class IndexedObserver<T, R> implements Observer<T> {

    public final CombineLatestSubscriber2<T, R> dispatcher;

    public final int index;


    public final AtomicReference<StateListener2> subscription = new AtomicReference<>();

    public IndexedObserver(CombineLatestSubscriber2<T, R> dispatcher, int index) {
        this.dispatcher = dispatcher;
        this.index = index;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // setOnce keeps only the first subscription handed in.
        DisposableHelper.setOnce(subscription, d);
    }

    @Override
    public void onNext(T t) {
        dispatcher.onItem(t, index);
    }

    @Override
    public void onError(Throwable e) {
        // The error goes to the dispatcher first, then the same null item that onComplete sends is
        // passed for this index.
        dispatcher.onError(e);
        dispatcher.onItem(null, index);
    }

    @Override
    public void onComplete() {
        dispatcher.onItem(null, index);
    }

    public void cancel() {
        DisposableHelper.dispose(subscription);
    }
}
