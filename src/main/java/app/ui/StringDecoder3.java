/*
 * Decodes a string by reading it code unit by code unit. Each value goes through the CodeTable
 * chosen for that unit and drops by three times shiftKey plus its index; for example, with
 * shiftKey 2 the unit at index 1 drops by 7.
 */
package app.ui;

public class StringDecoder3 extends StringTransformer2 {

	@Override
	public String decode(String source, char shiftKey) {
		final int[] codePoints = new int[source.length()];

		final CharCodeReader t = new CharCodeReader(source);
		int size = 0;
		while (t.hasRemaining()) {
			int codePoint = t.nextCodeUnit();
			CodeTable type = CodeTable.forWidth(codePoint);
			codePoints[size] = type.decodedWidth(type.encodedWidth(codePoint)
					- (shiftKey + shiftKey + shiftKey + size));
			size++;
		}
		return new String(codePoints, 0, size);
	}

}
