package app.ui;

public class StringDecoder extends CharReplacer {
    @Override // app.ui.CharReplacer
    public String replaceChars(String input, char charOne, char charTwo) {
        int[] result = new int[input.length()];
        CharCodeReader charCodeReader = new CharCodeReader(input);
        int pos = 0;
        while (charCodeReader.hasRemaining()) {
            int ch = charCodeReader.nextCodeUnit();
            CharWidthKind charWidthKind = CharWidthKind.forWidth(ch);
            result[pos] = charWidthKind.decodedWidth(charWidthKind.encodedWidth(ch) - (charOne + pos) + charTwo);
            pos++;
        }
        return new String(result, 0, pos);
    }
}
