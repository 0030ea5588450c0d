package app.ui;

/** One side of a sequence comparison: queues its source's values for the coordinator. */
public final class BufferingSubscriber<T> implements Observer<T> {

    public final ZipEqualsCoordinator<T> parent;

    public final int index;

    public final BoundedQueue2<T> queue;

    public volatile boolean done;

    public Throwable error;

    public BufferingSubscriber(ZipEqualsCoordinator<T> parent, int index, int bufferSize) {
        this.parent = parent;
        this.index = index;
        this.queue = new BoundedQueue2<T>(bufferSize);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        parent.setSubscription(d, index);
    }

    @Override
    public void onNext(T t) {
        queue.offer(t);
        parent.drain();
    }

    @Override
    public void onError(Throwable t) {
        error = t;
        done = true;
        parent.drain();
    }

    @Override
    public void onComplete() {
        done = true;
        parent.drain();
    }
}
