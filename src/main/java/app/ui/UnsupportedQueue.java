/*
 * Abstract AtomicLong subclass that implements ResultSink2 but rejects offer and matches by always
 * throwing UnsupportedOperationException. Subclasses inherit the atomic long value.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;

public abstract class UnsupportedQueue<T> extends AtomicLong implements ResultSink2<T> {
    private static final long VERSION_ID = -6671519529404341862L;

    @Override
    public final boolean offer(T t) {
        // Never returns normally, whatever the argument, including null.
        throw new UnsupportedOperationException(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe44b)));
    }

    /**
     * Always throws, whatever its arguments.
     */
    @Override
    public final boolean matches(T t, T t2) {
        // Decode the exception message
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffda45);
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int count = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            codePoints[count] = forCodePoint.decodeChar(key + key + key + count + forCodePoint.cipherKey(nextChar));
            count++;
        }
        String message = new String(codePoints, 0, count);
        // The decoded message is built first and then thrown, so this method never returns a
        // result.
        throw new UnsupportedOperationException(message);
    }
}
