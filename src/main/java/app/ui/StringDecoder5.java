package app.ui;

public class StringDecoder5 extends CharReplacer {
    // Shifts each code unit back by the base, its position and the offset.
    @Override
    public String replaceChars(String value, char base, char offset) {
        int index;
        int[] chars2 = new int[value.length()];
        CharCodeReader chars = new CharCodeReader(value);
        for (index = 0; chars.hasRemaining(); index++) {
            int c = chars.nextCodeUnit();
            CodeTable kind = CodeTable.forWidth(c);
            int i = kind.encodedWidth(c);
            chars2[index] = kind.decodedWidth(i - ((base + index) + offset));
        }
        return new String(chars2, 0, index);
    }
}
