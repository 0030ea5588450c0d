/*
 * Writes each entry of a map into a RequestBuilder7 as a parameter, turning the value into a
 * string with the given converter and passing the encoded flag through unchanged. A null map, a
 * null key or a null value stops with IllegalArgumentException. Entries go in the map's iteration
 * order, so entries before a bad one have already been added when it throws.
 */
package app.ui;

import java.io.IOException;
import java.util.Map;

/**
 * Adds each entry of a map as a parameter.
 */
public final class MapRequestConverter<T> extends ValueEncoder<Map<String, T>> {
    private final ResponseConverter<T, String> valueConverter;
    private final boolean encoded;

    public MapRequestConverter(ResponseConverter<T, String> valueConverter, boolean encoded) {
        this.valueConverter = valueConverter;
        this.encoded = encoded;
    }

    @Override
    public void writeValue(RequestBuilder7 builder, Map<String, T> value) throws IOException {
        if (value == null) {
            throw new IllegalArgumentException(TextDecoder.decodeSingle("", (short) (MaskSeed.value() ^ 0x2a7d)));
        }
        for (Map.Entry<String, T> entry : value.entrySet()) {
            String entryKey = entry.getKey();
            if (entryKey == null) {
                throw new IllegalArgumentException(TextDecoder.decodePair("",
                        (short) (ShiftSeed.value() ^ 0xfffff400), (short) (ShiftSeed.value() ^ 0xffffda0b)));
            }
            T entryValue = entry.getValue();
            // A null value is rejected rather than skipped, so a caller cannot drop a parameter by
            // leaving its value null.
            if (entryValue != null) {
                builder.addParam(entryKey, valueConverter.convert(entryValue), encoded);
            } else {
                // The error message is a decoded prefix, then the offending key, then a suffix
                // built by the loop below.
                StringBuilder message = new StringBuilder()
                        .append(TextDecoder.decodeAlternate("", (short) (ShiftSeed.value() ^ 0xffffa515),
                                (short) (ShiftSeed.value() ^ 0xffffb779)))
                        .append(entryKey);
                short keyA = (short) (MaskSeed.value() ^ 0x2d61);
                short keyB = (short) (MaskSeed.value() ^ 0x3ffc);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                    codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (keyA + index) + keyB);
                    index++;
                }
                String tapId = message.append(new String(codes, 0, index)).toString();
                throw new IllegalArgumentException(tapId);
            }
        }
    }
}
