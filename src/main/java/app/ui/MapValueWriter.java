/*
 * Writes each entry of a string-keyed map as a multipart field on a RequestBuilder7. Each value is
 * turned into a String by the held ResponseConverter, and the encoded flag is passed through
 * unchanged. A null map, a null key or a null value stops the write with IllegalArgumentException.
 * Entries added before the bad entry stay on the builder.
 */
package app.ui;

import java.io.IOException;
import java.util.Map;

public final class MapValueWriter<T> extends ValueEncoder<Map<String, T>> {
    /**
     * Passed unchanged to addMultipartField for every entry.
     */
    private final boolean encoded;
    private final ResponseConverter<T, String> converter;

    public MapValueWriter(ResponseConverter<T, String> argc, boolean argv) {
        this.converter = argc;
        this.encoded = argv;
    }

    @Override
    public void writeValue(RequestBuilder7 argc, Map<String, T> argv) throws IOException {
        if (argv == null) {
            throw new IllegalArgumentException(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffd36c), (short) (SeedGenerator.seedInt() ^ 0xfffffec4)));
        }
        for (Map.Entry<String, T> entry : argv.entrySet()) {
            String name = entry.getKey();
            if (name == null) {
                throw new IllegalArgumentException(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffebbd), (short) (RandomSource.nextInt() ^ 0xfffff91f)));
            }
            T value = entry.getValue();
            // The exception message joins a decoded prefix, the key of the entry and a decoded
            // suffix.
            if (value == null) {
                short key = (short) (SeedGenerator.seedInt() ^ 0xffff96de);
                int[] codes = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharTable table = CharTable.forChar(codePoint);
                    codes[count] = table.fromIndex(table.toIndex(codePoint) - (key + count));
                    count++;
                }
                StringBuilder message = new StringBuilder().append(new String(codes, 0, count)).append(name);
                throw new IllegalArgumentException(message.append(StringDecryptor.decryptInfoZero("", (short) (RandomSource2.nextRandomInt() ^ 0x68e7))).toString());
            }
            // Converter output is used as it is, so the converter alone decides how a value
            // becomes field text.
            argc.addMultipartField(name, this.converter.convert(value), this.encoded);
        }
    }
}
