/*
 * Runs a publisher to its end while blocking the calling thread. The first blockingSubscribe waits
 * on an ErrorLatch that serves as both the error and the completion handler, then rethrows any
 * recorded error wrapped. The other overload and blockingConsume move every signal through a
 * LinkedBlockingQueue filled on the producer's side. The caller's thread then drains that queue,
 * so the supplied callbacks run on the thread that is blocked. Only static methods are used,
 * because the private constructor always throws.
 */
package app.ui;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Utility methods to consume Publisher2s in a blocking fashion.
 */
public final class BlockingObservables {

    /**
     * Always throws IllegalStateException, so no instance can exist; the message is the string
     * assembled by the loop below.
     */
    private BlockingObservables() {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffe720);
        // decode the exception message
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            codePoints[length] = table.charAt(table.indexOf(codePoint) - (seed + seed + length));
            length++;
        }
        throw new IllegalStateException(new String(codePoints, 0, length));
    }

    /**
     * Items are discarded by a no-op consumer. The same ErrorLatch receives both onError and
     * onComplete, so Latches.awaitLatch returns after either terminal signal; only a recorded
     * error is rethrown, through ExceptionUtil.wrapException.
     */
    public static <T> void blockingSubscribe(Publisher2<? extends T> source) {
        ErrorLatch callback = new ErrorLatch();
        LambdaObserver<T> ls = new LambdaObserver<>(Functions2.noOpConsumer(),
                callback, callback, Functions2.NOTIFICATION_CONSUMER);
        source.subscribe(ls);

        Latches.awaitLatch(callback, ls);

        Throwable e = callback.error;
        if (e != null) {
            throw ExceptionUtil.wrapException(e);
        }
    }

    public static <T> void blockingSubscribe(Publisher2<? extends T> source,
                                             ThrowingConsumer<? super T> onNext,
                                             ThrowingConsumer<? super Throwable> onError,
                                             ThrowingRunnable onComplete) {
        // Wraps the three callbacks in one observer so that blockingConsume replays the queued
        // signals to them on the calling thread.
        LambdaObserver<T> o = new LambdaObserver<T>(onNext, onError, onComplete, Functions2.NOTIFICATION_CONSUMER);
        blockingConsume(source, o);
    }

    public static <T> void blockingConsume(Publisher2<? extends T> source,
                                           Subscriber2<? super T> consumer) {
        // Unbounded queue written by QueueSubscriber4 as signals arrive and read only by the loop
        // below.
        BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
        QueueSubscriber4<T> bs = new QueueSubscriber4<>(queue);
        source.subscribe(bs);
        try {
            for (; ; ) {
                if (bs.isCancelled()) {
                    break;
                }
                // Polls without blocking first, then rechecks cancellation before take(), so a
                // subscriber cancelled while the queue is empty does not park the thread.
                Object o = queue.poll();
                if (o == null) {
                    if (bs.isCancelled()) {
                        break;
                    }
                    o = queue.take();
                }
                // A subscription signal is forwarded and the loop goes on, since it is not a
                // terminal event.
                if (NotificationLite.isSubscription(o)) {
                    consumer.onSubscribe(NotificationLite.getSubscription(o));
                    continue;
                }
                // Stops on cancellation, on the COMPLETED marker, or when NotificationLite.accept
                // returns true after delivering the entry.
                if (bs.isCancelled() || o == QueueSubscriber4.COMPLETED ||
                        NotificationLite.accept(o, consumer)) {
                    break;
                }
            }
        } catch (InterruptedException e) {
            // On interrupt the upstream subscriber is cancelled before the InterruptedException is
            // passed to the consumer's onError.
            bs.cancel();
            consumer.onError(e);
        }
    }

}
