/*
 * Builds a string with one output entry per code unit read. Each entry is mapped through its
 * CodeTable encoding, shifted, and mapped back.
 */
package app.ui;

public class CipherTransformer extends CharReplacer {
    // shifts each code unit by (start + index - end)

    @Override
    public String replaceChars(String input, char start, char end) {
        int[] newChars = new int[input.length()];
        CharCodeReader charReader = new CharCodeReader(input);
        int len = 0;
        while (charReader.hasRemaining()) {
            int nextChar = charReader.nextCodeUnit();
            CodeTable cdk = CodeTable.forWidth(nextChar);
            // With start 10 and end 4, the code unit at index 2 has its encoded value raised by 10
            // + 2 - 4 = 8 before it is mapped back.
            newChars[len] = cdk.decodedWidth(cdk.encodedWidth(nextChar) + (start + len) - end);
            len++;
        }
        return new String(newChars, 0, len);
    }

}
