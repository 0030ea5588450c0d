package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/** Lets only digits and the decimal point into an amount field. */
public class AmountKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'};

    // The screen or fragment that owns the field; kept as the other per-screen listeners keep theirs.
    public final Object owner;

    public AmountKeyListener() {
        this(null);
    }

    public AmountKeyListener(Object owner) {
        this.owner = owner;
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
