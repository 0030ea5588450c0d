/*
 * Writes one named value into a request being built: the value is turned into a String by the
 * converter and passed with the field name and quoted flag to builder.replaceInUrl. A null field
 * name fails at construction, and a null value fails at write time with an
 * IllegalArgumentException.
 */
package app.ui;

import java.io.IOException;

public final class ConvertingFieldWriter<T> extends ValueEncoder<T> {
    private final String fieldName;
    private final ResponseConverter<T, String> converter;
    private final boolean quoted;

    public ConvertingFieldWriter(String fieldName, ResponseConverter<T, String> converter, boolean quoted) {
        // decode the message used when the field name is missing
        short seed = (short) (SeedGenerator.seedInt() ^ 0x882C);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(seed + count + codec.decode(codePoint));
            count++;
        }
        // Only the field name is checked for null here; converter is stored as given.
        this.fieldName = Checks.requireNonNull(fieldName, new String(codePoints, 0, count));
        this.converter = converter;
        this.quoted = quoted;
    }

    @Override
    public void writeValue(RequestBuilder7 builder, T value) throws IOException {
        // The converter is only called for non-null values.
        if (value != null) {
            String input = converter.convert(value);
            builder.replaceInUrl(fieldName, input, quoted);
        } else {
            short seed = (short) (RandomSource.nextInt() ^ 0xE504);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[count] = codec.encode(codec.decode(codePoint) - (seed + count));
                count++;
            }
            // The message is the text built above, then the field name, then a second built
            // string.
            throw new IllegalArgumentException(new StringBuilder().append(new String(codePoints, 0, count)).append(fieldName).append(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xE6DD))).toString());
        }
    }
}
