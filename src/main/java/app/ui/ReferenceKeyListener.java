package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets letters, digits, spaces and the punctuation a bank reference may carry into the reference field
 * of the payment screen; the server's pattern (see InputFormatWatcher) trims anything else.
 */
public class ReferenceKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED = buildAccepted();

    public final PaymentFragment2 owner;

    public ReferenceKeyListener(PaymentFragment2 owner) {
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
        chars.append(" -./&");
        return chars.toString().toCharArray();
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
