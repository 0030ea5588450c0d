package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

// The search box takes names, numbers (with a leading +), handles starting with @ and email-like text.
public class SearchKeyListener extends NumberKeyListener {
    public final UbiquitousSearchActivity owner;

    public SearchKeyListener(UbiquitousSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    protected char[] getAcceptedChars() {
        // The same characters as UniversalSearchActivity's search box.
        return DigitKeyListener2.ACCEPTED;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
    }
}
