package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * When the input's text length changes and five or fewer allowed characters remain, inform the
 * accessibility service about the number of remaining characters.
 */
public class RemainingCharsWatcher implements TextWatcher  {

    public final AmountInputView owner;

    public RemainingCharsWatcher(AmountInputView owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        int current = owner.input.getText().toString().length();
        int remaining = AmountInputView.getMaxLength(owner) - current;
        if (remaining <= 5 && remaining > 0) {
            String text = AmountInputView.getRemainingText(owner, current);
            owner.counterView.announceForAccessibility(text);
        }
    }
}
