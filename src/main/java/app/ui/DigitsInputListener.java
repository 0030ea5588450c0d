package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Lets only digits into the part of a recipient's code that is numeric here. */
public class DigitsInputListener extends NumberKeyListener {
    private static final char[] ACCEPTED = buildAccepted();
    public final CodeInputView owner;

    public DigitsInputListener(CodeInputView owner) {
        this.owner = owner;
    }

    private static char[] buildAccepted() {
        StringBuilder chars = new StringBuilder();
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
        return InputType.TYPE_CLASS_NUMBER;
    }
}
