/*
 * Static helpers for a reactive flattening step. singleFromMapper wraps one item and its mapper in
 * a MaybeFlatMap passed through ErrorReporter2.wrap. tryScalarSubscribe skips the normal
 * subscription when the source is a Callable: it reads the item, maps it, and then either emits a
 * single value directly or subscribes the subscriber to the mapped publisher. It returns false
 * only for a source that is not a Callable, which tells the caller to subscribe normally.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class ReactiveUtils {

    /**
     * The constructor throws, so the class can't be instantiated even through reflection.
     */
    private ReactiveUtils() {
        throw new IllegalStateException(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffa6b0)));
    }
  
    public static <T, U> Flowable<U> singleFromMapper(
            T item, ThrowingFunction<? super T, ? extends Publisher2<? extends U>> mapper) {
        return ErrorReporter2.wrap(
                new MaybeFlatMap<>(item, mapper));
    }

    /**
     * Subscribes directly when the source can hand out its single item synchronously.
     *
     * @return true if the source was handled here, false if it has to be subscribed normally
     */
    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarSubscribe(Publisher2<T> source, Subscriber2<? super R> subscriber,
            ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper) {
        if (source instanceof Callable) {
            T item;
            try {
                item = ((Callable<T>) source).call();
            } catch (Throwable ex) {
                // Fatal errors are rethrown; any other error goes to the subscriber as onError,
                // and the source counts as handled.
                ExceptionUtils.rethrowFatal(ex);
                EmptySubscription.error(ex, subscriber);
                return true;
            }
            // A null item from call() means an empty source, so the subscriber only completes.
            if (item == null) {
                EmptySubscription.complete(subscriber);
                return true;
            }

            Object mapped;
            try {
                mapped = mapper.apply(item);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                EmptySubscription.error(ex, subscriber);
                return true;
            }
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x35e5);
            int[] messageChars = new int[""
                    .length()];
            CodePointReader reader = new CodePointReader("");
            int messageLength = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The null-check message is built by adding twice the seed plus the index to each
                // code point.
                messageChars[messageLength] = codec.fromValue(seed + seed + messageLength + codec.toValue(codePoint));
                messageLength++;
            }
            String message = new String(messageChars, 0, messageLength);
            Publisher2<? extends R> result;
            try {
                result = (Publisher2<? extends R>) ObjectHelper.requireNonNull(mapped, message);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                EmptySubscription.error(ex, subscriber);
                return true;
            }

            // If the mapped publisher is itself a Callable, its value is emitted through a
            // ScalarSubscription without subscribing to it; a null value completes empty instead.
            if (result instanceof Callable) {
                R value;
                try {
                    value = ((Callable<R>) result).call();
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    EmptySubscription.error(ex, subscriber);
                    return true;
                }
                if (value == null) {
                    EmptySubscription.complete(subscriber);
                    return true;
                }
                subscriber.onSubscribe(new ScalarSubscription<>(subscriber, value));
            } else {
                result.subscribe(subscriber);
            }
            return true;
        }
        return false;
    }
}
