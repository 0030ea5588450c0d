/*
 * Observable that, on each subscription, asks its supplier for a Throwable and delivers it to the
 * observer as the only signal. Any failure while getting that Throwable becomes the delivered
 * error instead.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class ErrorObservable3<T> extends Observable<T> {
    /**
     * Called once per subscription, so every subscriber gets the Throwable produced for it at that
     * moment.
     */
    public final Callable<? extends Throwable> errorSupplier;

    public ErrorObservable3(Callable<? extends Throwable> callable) {
        this.errorSupplier = callable;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        Throwable th;
        try {
            Object error = this.errorSupplier.call();
            // Decode the embedded string
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffff3ed);
            int[] codePoints = new int["".length()];
            CharReader charReader = new CharReader("");
            int count = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                codePoints[count] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key + key + count));
                count++;
            }
            // A null result from the supplier fails requireNonNull with the decoded message, and
            // that failure is caught below like any other.
            th = (Throwable) Functions.requireNonNull(error, new String(codePoints, 0, count));
        } catch (Throwable th2) {
            // Every throwable caught here passes through Exceptions.throwIfFatal first. Whatever
            // comes back from that call becomes the error, so a throwing supplier still ends in an
            // error for the observer.
            Exceptions.throwIfFatal(th2);
            th = th2;
        }
        ErrorDispatcher2.dispatch(th, observer);
    }
}
