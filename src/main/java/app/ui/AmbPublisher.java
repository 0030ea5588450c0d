/*
 * Subscribes one downstream subscriber to each source in the array, in order, through a single
 * shared QueueSubscription2. The queue is chosen by source count, and the loop stops early once
 * the subscription is cancelled or an error has been recorded.
 */
package app.ui;

public final class AmbPublisher<T> extends ItemFlow<T> {
    public final Source<? extends T>[] sources;

    public AmbPublisher(Source<? extends T>[] sources) {
        this.sources = sources;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        int size = 0;
        Source[] sourceArray = sources;
        int len = sourceArray.length;
        ItemQueue bmq;

        // The queue is bounded to the source count when that fits within bufferSize(); otherwise
        // an unbounded counting queue is used.
        if (len <= bufferSize()) bmq = new BoundedQueue<>(len);
        else bmq = new CountingQueue<>();

        QueueSubscription2 parent = new QueueSubscription2<>(subscriber, len, bmq);
        subscriber.onSubscribe(parent);
        ErrorCollector errors = parent.errors;
        while ((size < len)) {
            if ((parent.isCancelled()) || (errors.get() != null)) {
                break;
            }
            sourceArray[size++].subscribe(parent);
        }
    }
}
