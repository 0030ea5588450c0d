/*
 * Subscribes an observer to a collecting stream. The callable is called first to get a container,
 * and a null container is rejected. Then the upstream source is subscribed with a CollectObserver
 * that hands the container and each upstream item to the collector. If the callable throws or the
 * null check fails, the error goes to ErrorDispatcher2 and the source is never subscribed.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableCollector<T, U> extends AbstractSource<T, U> {

    public final Callable<? extends U> callable;

    public final ThrowingBiConsumer<? super U, ? super T> collector;

    public CallableCollector(Source2<T> source,
                             Callable<? extends U> callable, ThrowingBiConsumer<? super U, ? super T> collector) {
        super(source);
        this.callable = callable;
        this.collector = collector;
    }

    @Override
    protected void subscribeActual(Observer<? super U> observer) {
        U u;

        try {
            // The callable is invoked once per subscription, before anything is subscribed
            // upstream.
            u = callable.call();
        } catch (Throwable ex) {
            ErrorDispatcher2.dispatch(ex, observer);
            return;
        }

        // The message for the null check is built one character at a time through CharCodec,
        // offset by a seed and the position.
        short seed = (short) (SeedGenerator.seedInt() ^ 0xfffffa45);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(seed + count + codec.decode(ch));
            count++;
        }
        String message = new String(codes, 0, count);
        try {
            u = Functions.requireNonNull(u, message);
        } catch (Throwable ex) {
            ErrorDispatcher2.dispatch(ex, observer);
            return;
        }

        source.subscribe(new CollectObserver<T, U>(observer, u, collector));
    }


}
