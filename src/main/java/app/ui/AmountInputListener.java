package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Lets digits and the separators of an amount (1,000.00) into a recipient field. */
public class AmountInputListener extends NumberKeyListener {
    private static final char[] ACCEPTED = buildAccepted();
    public final CodeInputView owner;

    public AmountInputListener(CodeInputView owner) {
        this.owner = owner;
    }

    private static char[] buildAccepted() {
        StringBuilder chars = new StringBuilder();
        for (char c = '0'; c <= '9'; c++) {
            chars.append(c);
        }
        chars.append(".,");
        return chars.toString().toCharArray();
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }
}
