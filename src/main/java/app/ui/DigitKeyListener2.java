package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

// The universal search box takes names, numbers (with a leading +), handles starting with @ and email-like text.
public class DigitKeyListener2 extends NumberKeyListener {
    static final char[] ACCEPTED = buildAccepted();

    public final UniversalSearchActivity owner;

    public DigitKeyListener2(UniversalSearchActivity owner) {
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
        chars.append(" +@-'._&");
        return chars.toString().toCharArray();
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    }
}
