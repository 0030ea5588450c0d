/*
 * Number key listener for a RequestAmountActivity field. It builds its accepted character set at
 * runtime and reports the same input type as the given ClearEditText.
 */
package app.ui;

import android.text.method.NumberKeyListener;

public class PinKeyListener extends NumberKeyListener {
    public final RequestAmountActivity owner;
    public final ClearEditText inputTypeSource;

    public PinKeyListener(RequestAmountActivity owner, ClearEditText inputTypeSource) {
        this.owner = owner;
        this.inputTypeSource = inputTypeSource;
    }

    @Override
    protected char[] getAcceptedChars() {
        // Each of the 70 slots derives a fresh key from RandomSource2, decodes the whole
        // code-point string with that key and keeps only the character at index i. The decoded
        // string must therefore have more than i characters for every i up to 69, or charAt
        // throws.
        int digitCount = 70;
        char[] accepted = new char[digitCount];
        for (int i = 0; i < digitCount; i++) {
            short key = (short) (app.ui.RandomSource2.nextRandomInt() ^ 29582);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasMore()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted by three times the key plus its own index before it
                // is re-encoded.
                codes[count] = codec.encode(key + key + key + count + codec.decode(codePoint));
                count++;
            }
            accepted[i] = new String(codes, 0, count).charAt(i);
        }
        return accepted;
    }

    @Override
    public int getInputType() {
        // Taking the input type from the ClearEditText keeps this listener's input type the same
        // as that field's.
        return inputTypeSource.getInputType();
    }
}
