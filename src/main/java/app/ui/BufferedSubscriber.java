/*
 * Acts as one input of a zip coordinator. It buffers values from its upstream source in a bounded
 * queue and asks the parent to drain after each value, error or completion. The coordinator reads
 * queue, done and error from here and can stop this input through cancel.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferedSubscriber<T, R>  implements Observer<T> {
    public final BoundedQueue2<T> queue;
    public final ZipCoordinator<T, R> parent;
    public final AtomicReference<Disposable> upstream = new AtomicReference<>();
    public volatile boolean done;
    public Throwable error;

    public BufferedSubscriber(ZipCoordinator<T, R> parent, int bufferSize) {
        this.parent = parent;
        this.queue = new BoundedQueue2<>(bufferSize);
    }

    @Override 
    public void onSubscribe(Disposable d) {
        // The upstream handle is kept here so that cancel can dispose it later.
        DisposableHelper.setOnce(this.upstream, d);
    }

    @Override 
    public void onNext(T t) {
        this.queue.offer(t);
        // Each value triggers a drain, so the coordinator sees the new item at once.
        this.parent.drain();
    }

    @Override 
    public void onError(Throwable t) {
        // error is written before the volatile done flag, so a drain that reads done as true also
        // sees the error.
        this.error = t;
        this.done = true;
        this.parent.drain();
    }

    @Override 
    public void onComplete() {
        this.done = true;
        this.parent.drain();
    }

    public void cancel() {
        DisposableHelper.dispose(this.upstream);
    }
}
