/*
 * A Flowable that picks its source only when someone subscribes: each subscriber causes one
 * supplier call and is then subscribed to the publisher that call returns. A supplier that throws,
 * or that returns null, is reported to the subscriber as an error through an empty subscription
 * rather than thrown, after fatal errors are rethrown.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class DeferredObservable3<T> extends Flowable<T> {
    public final Callable<? extends Publisher2<? extends T>> supplier;

    public DeferredObservable3(Callable<? extends Publisher2<? extends T>> callable) {
        this.supplier = callable;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> subscriber) {
        Object supplied;
        try {
            // A new publisher is obtained for each subscription, so the supplier runs once per
            // subscribe call.
            supplied = this.supplier.call();
        } catch (Throwable t) {
            FatalErrors.throwIfFatal(t);
            EmptySubscription.error(t, subscriber);
            return;
        }
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffdfe5);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            chars[index] = type.decodeChar(type.cipherKey(codePoint) - (seed + index));
            index++;
        }
        String message = new String(chars, 0, index);
        Publisher2<? extends T> publisher;
        try {
            // A null supplied value fails here with the message built above and takes the same
            // error path as a throwing supplier.
            publisher = (Publisher2<? extends T>) ObjectHelper.requireNonNull(supplied, message);
        } catch (Throwable t) {
            FatalErrors.throwIfFatal(t);
            EmptySubscription.error(t, subscriber);
            return;
        }
        publisher.subscribe(subscriber);
    }
}
