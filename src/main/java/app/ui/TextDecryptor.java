/*
 * Reverses a per-character shift on a string, using a mask character and each unit's position.
 */
package app.ui;

public class TextDecryptor extends StringTransformer2 {

    @Override
    public String decode(String text, char maskChar) {
        int[] codes = new int[text.length()];
        CharCodeReader reader = new CharCodeReader(text);
        int index = 0;
        while (reader.hasRemaining()) {
            int cp = reader.nextCodeUnit();
            CodeTable kind = CodeTable.forWidth(cp);
            int encoded = kind.encodedWidth(cp);
            // Each unit is shifted back by twice the mask plus its position.
            int decoded = encoded - (maskChar + maskChar + index);
            // For example, with mask 'a' (97) at index 2, the shift is 196, so an encoded width of
            // 300 gives 104 before decodedWidth.
            codes[index++] = kind.decodedWidth(decoded);
        }
        return new String(codes, 0, index);
    }
}
