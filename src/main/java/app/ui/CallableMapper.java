/*
 * Subscribes by calling a task for a BaseObservable, mapping it through a ThrowingFunction to
 * another Publisher2, and wiring both to the subscriber. Each step runs in its own try block: a
 * fatal throwable is rethrown, and any other failure goes to the subscriber through
 * EmptySubscription.error and ends the call. At the end the mapped publisher is subscribed with
 * the wrapper before the source is connected, so the wrapper is already attached when connect
 * runs.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableMapper implements Publisher2 {
    public final Callable task;
    public final ThrowingFunction mapper;

    public CallableMapper(Callable tasnCallable, ThrowingFunction mapper) {
        this.task = tasnCallable;
        this.mapper = mapper;
    }

    @Override
    public void subscribe(Subscriber2 s) {
        Object value;
        try {
            value = task.call();
        } catch (Throwable ex) {
            FatalErrors.rethrowFatal(ex);
            EmptySubscription.error(ex, s);
            return;
        }

        // Builds, code point by code point, the message requireNonNull reports if the task
        // returned null.
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff9816);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffd378);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.encode(seed + count + codec.decode(codePoint) + offset);
            count++;
        }
        String sourceMessage = new String(codes, 0, count);

        BaseObservable source;
        try {
            source = (BaseObservable) NullChecks.requireNonNull(value, sourceMessage);
        } catch (Throwable ex) {
            FatalErrors.rethrowFatal(ex);
            EmptySubscription.error(ex, s);
            return;
        }

        Object mapped;
        try {
            mapped = mapper.apply(source);
        } catch (Throwable ex) {
            FatalErrors.rethrowFatal(ex);
            EmptySubscription.error(ex, s);
            return;
        }

        String otherMessage = StringDecoder.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffd2f4), (short) (RandomSource.nextInt() ^ 0xffffc37d));
        Publisher2 other;
        try {
            other = (Publisher2) NullChecks.requireNonNull(mapped, otherMessage);
        } catch (Throwable ex) {
            FatalErrors.rethrowFatal(ex);
            EmptySubscription.error(ex, s);
            return;
        }

        // d wraps s and is shared by the mapped publisher and the ResultSubscriber5 passed to
        // connect.
        CancellableSubscriber4 d = new CancellableSubscriber4<>(s);
        other.subscribe(d);
        source.connect(new ResultSubscriber5(this, d));
    }
}
