package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Lets letters and digits into a recipient's code (IBANs, BICs), on a capitals keyboard. */
public class AlphaInputListener extends NumberKeyListener {
    private static final char[] ACCEPTED = buildAccepted();
    public final CodeInputView owner;

    public AlphaInputListener(CodeInputView owner) {
        this.owner = owner;
    }

    private static char[] buildAccepted() {
        StringBuilder chars = new StringBuilder();
        for (char c = 'A'; c <= 'Z'; c++) {
            chars.append(c).append(Character.toLowerCase(c));
        }
        for (char c = '0'; c <= '9'; c++) {
            chars.append(c);
        }
        return chars.toString().toCharArray();
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    }
}
