/*
 * Writes one value as a named multipart field. The constructor fixes the field name, a converter
 * to String and an encoded flag. writeValue converts each non-null value and passes the name, text
 * and flag to the request builder.
 */
package app.ui;

import java.io.IOException;

public final class FieldValueWriter<T> extends ValueEncoder<T> {
	private final String fieldName;
	private final ResponseConverter<T, String> converter;
	private final boolean encoded;

	public FieldValueWriter(String fieldName, ResponseConverter<T, String> converter, boolean encoded) {
		{
			short decodedChars_k = (short) (SeedGenerator2.nextInt() ^ 0x691a);
			int[] decodedChars = new int["".length()];
			int decodedChars_i = 0;

			CharReader decodedChars_cr = new CharReader("");

			while (decodedChars_cr.hasNext()) {
				int decodedChars_codePoint = decodedChars_cr.nextChar();
				CodeUnitType decodedChars_codeUnitType = CodeUnitType.forCodePoint(decodedChars_codePoint);
				decodedChars[decodedChars_i] = decodedChars_codeUnitType.decodeChar(decodedChars_k + decodedChars_i + decodedChars_codeUnitType.cipherKey(decodedChars_codePoint));
				decodedChars_i++;
			}
			String ret = new String(decodedChars, 0, decodedChars_i);
			// fieldName goes through ReflectTypes.requireNonNull with the message built in this
			// block. converter and encoded are stored without checks.
			this.fieldName = ReflectTypes.requireNonNull(fieldName, ret);
		}
		this.converter = converter;
		this.encoded = encoded;
	}

	@Override
	public void writeValue(RequestBuilder7 builder, T value)
			throws IOException {
		// A null value adds no field, so the converter never receives null.
		if (value == null) return;
		String converted = converter.convert(value);
		builder.addMultipartField(fieldName, converted, encoded);
	}
}
