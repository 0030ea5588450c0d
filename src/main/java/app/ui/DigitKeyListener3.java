package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

// The basket item's option box takes a number only.
public class DigitKeyListener3 extends NumberKeyListener {
    private static final char[] ACCEPTED = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    public final BasketItemFragment owner;

    public DigitKeyListener3(BasketItemFragment owner) {
        this.owner = owner;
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
