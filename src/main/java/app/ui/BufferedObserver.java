/*
 * Feeds one input sequence into a SequenceEqualObserver. Items are queued in a bounded buffer, and
 * every item, error or completion ends with a call to the parent's drain.
 */
package app.ui;

public final class BufferedObserver<T> implements Observer<T> {

    /**
     * Volatile and set after error, so a thread that sees done as true also sees the error written
     * before it.
     */
    public volatile boolean done;
    public Throwable error;
    public final SequenceEqualObserver<T> queue;
    public final int prefetch;
    public final BoundedQueue2<T> buffer;

    public BufferedObserver(SequenceEqualObserver<T> parent, int prefetch, int bufferSize) {
        this.queue = parent;
        this.prefetch = prefetch;
        this.buffer = new BoundedQueue2<T>(bufferSize);
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        queue.addResource(s, prefetch);
    }

    @Override
    public void onNext(T t) {
        buffer.offer(t);
        queue.drain();
    }

    @Override
    public void onError(Throwable t) {
        error = t;
        done = true;
        queue.drain();
    }

    @Override
    public void onComplete() {
        done = true;
        queue.drain();
    }
}
