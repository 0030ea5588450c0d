package app.ui;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class BlockingAwaits {

    /** Utility class. */
    private BlockingAwaits() {
        short seed = (short) (KeyProvider3.nextInt() ^ 0x1f4a);
        short offset = (short) (KeyProvider3.nextInt() ^ 0x74e);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(seed + index + codec.decode(codePoint) - offset);
            index++;
        }
        String message = new String(codePoints, 0, index);
        throw new IllegalStateException(message);
    }

    /**
     * Subscribes to the source and calls the Subscriber methods on the current thread.
     *
     * @param onNext the callback action for each source value
     * @param onError the callback action for an error event
     * @param onComplete the callback action for the completion event.
     * @param <T> the value type
     */
    public static <T> void blockingSubscribe(Source2<? extends T> source,
                                             ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError,
                                             ThrowingRunnable onComplete) {
        CallbackObserver<T> ls = new CallbackObserver<T>(onNext, onError, onComplete, Functions2.noOpConsumer());

        blockingSubscribe(source, ls);
    }

    /**
     * Subscribes to the source and calls the given Subscriber methods on the current thread.
     *
     * @param subscriber the subscriber with the onNext, onError and onComplete methods
     * to be called on the current thread.
     * @param <T> the value type
     */
    public static <T> void blockingSubscribe(Source2<? extends T> source, Observer<? super T> subscriber) {
        // bridge the async calls into a queue so that the current thread can decide
        // to cancel or continue the processing

        BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

        QueueSubscriber lambdaSubscriber = new QueueSubscriber(queue);

        subscriber.onSubscribe(lambdaSubscriber);
        source.subscribe(lambdaSubscriber);

        for (; ; ) {
            if (lambdaSubscriber.isDisposed2()) {
                break;
            }
            Object v = queue.poll();
            if (v == null) {
                try {
                    v = queue.take();
                } catch (InterruptedException ex) {
                    lambdaSubscriber.dispose();
                    subscriber.onError(ex);
                    break;
                }
            }
            if (lambdaSubscriber.isDisposed2() || v == QueueSubscriber.DONE
                    || NotificationLite.accept(v, subscriber)) {
                break;
            }
        }
    }

    /**
     * Subscribes to the source, blocks until it terminates and rethrows any error it reported.
     *
     * @param source the source to wait for.
     * @param <T> the value type
     */
    public static <T> void await(Source2<? extends T> source) {
        ErrorLatch ls = new ErrorLatch();
        CallbackObserver<T> cb = new CallbackObserver<T>(Functions2.noOpConsumer(), ls, ls, Functions2.noOpConsumer());

        source.subscribe(cb);

        Latches.awaitLatch(ls, cb);

        Throwable e = ls.error;
        if (e != null) {
            throw ExceptionHelper.wrapException(e);
        }
    }
}
