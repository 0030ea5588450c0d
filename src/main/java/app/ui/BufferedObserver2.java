/*
 * Delays a stream by a fixed number of items. The observer is its own ArrayDeque buffer: once the
 * buffer is full, each new item first pushes out the oldest one to downstream. dispose and
 * isDisposed2 go to the upstream that onSubscribe stored.
 */
package app.ui;

import java.util.ArrayDeque;

/**
 * Holds back the last {@code bufferSize} items and forwards older ones as new items arrive.
 */
public final class BufferedObserver2<T> extends ArrayDeque<T> implements Observer<T>, StateListener2 {

    private static final long serialVersionUID = -3807491841935125653L;

    public final Observer<? super T> downstream;


    public final int bufferSize;

    public StateListener2 upstream;

    public BufferedObserver2(Observer<? super T> downstream, int maxSize) {
        super(maxSize);
        this.downstream = downstream;
        this.bufferSize = maxSize;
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
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // validate accepts only the first upstream, and downstream then gets this object as its
        // handle.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        // With bufferSize 2, items a and b are stored; c emits a, d emits b. On completion the
        // items still buffered are not emitted.
        if (bufferSize == size()) {
            downstream.onNext(poll());
        }
        offer(t);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
