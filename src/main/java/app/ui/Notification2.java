/*
 * Immutable holder of either a Result value or an error, created only through the two factories,
 * each of which rejects null so that exactly one side is set; hasError tells the two cases apart.
 */
package app.ui;

public final class Notification2<T> {

    private final Result<T> value;
    private final Throwable error;

    public static <T> Notification2<T> success(Result<T> value) {
        if (value == null) {
            // The message for this exception is built at runtime from a random key.
            throw new NullPointerException(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x755e)));
        }
        return new Notification2<T>(value, null);
    }

    private Notification2(Result<T> value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public static <T> Notification2<T> error(Throwable ex) {
        if (ex == null) {
            // Builds the exception message at runtime from a seed-derived key before throwing.
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffff9d4);
            int[] data = new int["".length()];
            CharReader reader = new CharReader("");
            int i = 0;
            while (reader.hasNext()) {
                int cp = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(cp);
                data[i] = type.decodeChar(type.cipherKey(cp) - (key + key + key + i));
                i++;
            }
            throw new NullPointerException(new String(data, 0, i));
        }
        return new Notification2<T>(null, ex);
    }

    public Result<T> getValue() {
        return value;
    }

    /**
     * True only for instances made by error, because success always stores a null error.
     */
    public boolean hasError() {
        return error != null;
    }

    public Throwable getError() {
        return error;
    }
}
