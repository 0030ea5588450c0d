package app.ui;

import android.app.Activity;
import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Lets letters, digits, spaces and everyday punctuation into the reason typed for removing a tax residency. */
public class ReasonKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED = buildAccepted();

    public final Activity owner;

    public ReasonKeyListener(Activity owner) {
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
        chars.append(" -'&.,!?:;()/");
        return chars.toString().toCharArray();
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
    }
}
