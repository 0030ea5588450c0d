/*
 * Base for Subscription types that offer only the read side. matches and offer are final and
 * always throw UnsupportedOperationException, so subclasses cannot turn them back on.
 */
package app.ui;

/**
 * A queue whose offer operations are not supported.
 *
 * @param <T> the value type
 */
public abstract class ReadOnlyQueue<T> implements Subscription<T> {

    @Override
    public final boolean matches(T first, T second) {
        throw new UnsupportedOperationException(StringDecryptor.decrypt("", (short) (RandomSource2.nextRandomInt() ^ 0x0c88)));
    }

    @Override
    public final boolean offer(T value) {
        // The exception message is assembled character by character before the throw; the method
        // never returns a value.
        short key = (short) (PlayerState4.generateRandomValue() ^ 0x4e6d);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int idx = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            chars[idx] = type.decodeChar(key + key + key + idx + type.cipherKey(ch));
            idx++;
        }
        throw new UnsupportedOperationException(new String(chars, 0, idx));
    }
}
