package app.ui;

import android.text.InputType;
import android.text.method.NumberKeyListener;

// The name on a card: letters, spaces, hyphens, apostrophes and full stops.
public class CardNameKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED = buildAccepted();

    public final TopUpAddCardActivity owner;

    public CardNameKeyListener(TopUpAddCardActivity owner) {
        this.owner = owner;
    }

    private static char[] buildAccepted() {
        StringBuilder chars = new StringBuilder();
        for (char c = 'A'; c <= 'Z'; c++) {
            chars.append(c).append(Character.toLowerCase(c));
        }
        chars.append(" -'.");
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
