package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Lets only letters, digits and spaces into a postcode field, with capitals on the keyboard. */
public class PostcodeKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED = buildAccepted();

    // The screen that owns the field; kept as the other per-screen listeners keep theirs.
    public final Object owner;

    public PostcodeKeyListener(Object owner) {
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
        chars.append(' ');
        return chars.toString().toCharArray();
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }
}
