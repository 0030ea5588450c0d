/*
 * Decodes text by moving each code unit, in its CodeTable's encoded terms, forward by three times
 * the key plus its position. For example, with key 1 the unit at position 0 moves by 3 and the one
 * at position 1 moves by 4.
 */
package app.ui;

public class StringTransformer3 extends StringTransformer2 {
    public StringTransformer3() {
    }

    @Override
    public String decode(String input, char key) {
        int[] chars = new int[input.length()];
        CharCodeReader reader = new CharCodeReader(input);
        int len;
        for (len = 0; reader.hasRemaining(); len++) {
            int codeUnit = reader.nextCodeUnit();
            CodeTable kind = CodeTable.forWidth(codeUnit);
            chars[len] = kind.decodedWidth(kind.encodedWidth(codeUnit) + key + key + key + len);
        }

        return new String(chars, 0, len);
    }
}
