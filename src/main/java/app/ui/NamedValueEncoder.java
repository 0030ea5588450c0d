/*
 * Adds one named parameter to a RequestBuilder7. The value is converted to a string by the
 * converter and added under the fixed name with the encoded flag. Null values add nothing.
 */
package app.ui;

import java.io.IOException;

public final class NamedValueEncoder<T> extends ValueEncoder<T> {

    private final String name;
    private final ResponseConverter<T, String> converter;
    private final boolean encoded;

    public NamedValueEncoder(String name, ResponseConverter<T, String> converter, boolean encoded) {
        this.name = ReflectTypes.requireNonNull(name, StringCodec.unscramble("", (short) (ShiftSeed.get() ^ 0xffffdb21),
                (short) (ShiftSeed.get() ^ 0xffff8006)));
        this.converter = converter;
        this.encoded = encoded;
    }

    @Override
    public void writeValue(RequestBuilder7 builder, T value) throws IOException {
        if (value == null) {
            // A null value is skipped entirely, rather than adding an empty parameter.
            return;
        }

        builder.addParam(this.name, this.converter.convert(value), this.encoded);
    }
}
