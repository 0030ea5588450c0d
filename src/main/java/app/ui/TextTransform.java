/*
 * Rebuilds a string code unit by code unit: each unit's CodeTable value is shifted by first plus
 * second plus its index and mapped back, so the extra offset grows by one per position.
 */
package app.ui;

public class TextTransform extends CharReplacer {
    @Override
    public String replaceChars(String src, char first, char second) {
        int codePoint;
        int offset = 0;
        int[] buffer = new int[src.length()];
        CharCodeReader iterator = new CharCodeReader(src);
        while (iterator.hasRemaining()) {
            codePoint = iterator.nextCodeUnit();
            CodeTable characterType = CodeTable.forWidth(codePoint);
            buffer[offset] = characterType.decodedWidth(characterType.encodedWidth(codePoint) + (first + offset) + second);
            offset++;
        }
        return new String(buffer, 0, offset);
    }
}
