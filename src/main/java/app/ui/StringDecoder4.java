/*
 * Decodes a string one code unit at a time. Each unit's table value is shifted by the key
 * character plus the unit's position, then mapped back through the same CodeTable.
 */
package app.ui;

public class StringDecoder4 extends StringTransformer2
{
    @Override
    public String decode(final String s, final char c) {
        final int[] array = new int[s.length()];
        final CharCodeReader charCodeReader = new CharCodeReader(s);
        int index = 0;
        while (charCodeReader.hasRemaining()) {
            final int codeUnit = charCodeReader.nextCodeUnit();
            final CodeTable table = CodeTable.forWidth(codeUnit);
            array[index] = table.decodedWidth(table.encodedWidth(codeUnit) + (c + index));
            ++index;
        }
        return new String(array, 0, index);
    }
}
