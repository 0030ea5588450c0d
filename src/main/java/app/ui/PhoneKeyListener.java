package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Lets only digits, a leading plus and spaces into a phone number field. */
public class PhoneKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', ' '};

    // The screen that owns the field; kept as the other per-screen listeners keep theirs.
    public final Object owner;

    public PhoneKeyListener() {
        this(null);
    }

    public PhoneKeyListener(Object owner) {
        this.owner = owner;
    }

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }
}
