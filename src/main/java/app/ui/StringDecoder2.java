/*
 * Decodes a string one code unit at a time: the CodePointTable chosen for each unit gets its
 * getCodePointWidth value, minus the key and the unit's position, and charAt gives the output. For
 * key 3, position 0 subtracts 3 and position 1 subtracts 4.
 */
package app.ui;

public class StringDecoder2 extends StringTransformer2 {

    @Override
    public String decode(String enc, char key) {
        // Sized to the input length, enough for one output value per input code unit; index tracks
        // how many were written.
        int[] chars = new int[enc.length()];

        CharCodeReader reader = new CharCodeReader(enc);
        int index = 0;
        while (reader.hasRemaining()) {
            int codeUnit = reader.nextCodeUnit();
            CodePointTable table = CodePointTable.getWidth(codeUnit);
            chars[index] = table.charAt(table.getCodePointWidth(codeUnit) - (key + index));

            index++;
        }

        return new String(chars, 0, index);
    }
}
