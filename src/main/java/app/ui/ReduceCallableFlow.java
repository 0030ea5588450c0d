/*
 * Reduces a source into one value, seeded by a Callable that is called once per subscriber, so
 * each subscription has its own accumulator. If the callable throws or returns null, the
 * subscriber gets the error through EmptySubscription and the source is never subscribed.
 * Otherwise an AccumulatingSubscriber holding the reducer and seed is subscribed to the source.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class ReduceCallableFlow<T, R> extends SourceWrapper2<T, R> {
    public final ThrowingBiFunction<R, ? super T, R> reducer;
    public final Callable<R> callable;

    public ReduceCallableFlow(Publisher2<T> source, Callable<R> callable, ThrowingBiFunction<R, ? super T, R> reducer) {
        super(source);
        this.reducer = reducer;
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super R> subscriber) {
        R init;
        try {
            init = this.callable.call();
        } catch (Throwable ex) {
            // Fatal throwables are rethrown; others end this subscriber before anything is
            // subscribed upstream.
            ExceptionUtils.rethrowFatal(ex);
            EmptySubscription.error(ex, subscriber);
            return;
        }
        // decode the message passed to the null check
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffdf8e);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffb752);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.nextLimit()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            chars[index] = type.decodeChar(key + index + type.cipherKey(codePoint) - offset);
            index++;
        }
        String message = new String(chars, 0, index);
        try {
            // A null seed takes the same error path as a failing callable.
            init = Functions.requireNonNull(init, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            EmptySubscription.error(ex, subscriber);
            return;
        }
        this.source.subscribe(new AccumulatingSubscriber<T, R>(subscriber, this.reducer, init));
    }
}
