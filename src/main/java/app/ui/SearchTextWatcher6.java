/*
 * Announces the remaining character count for accessibility while text is typed into a
 * LabeledInputLayout.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher6 implements TextWatcher {
    public final LabeledInputLayout screen;

    public SearchTextWatcher6(LabeledInputLayout screen) {
        this.screen = screen;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the editor's own text rather than the Editable passed in.
        int length = screen.editor.getText().toString().length();
        int remaining = LabeledInputLayout.getMaxLength(screen) - length;

        int remainingLimit = 5;
        // Announces only when 1 to 5 characters remain: with a maximum of 20, length 17 leaves 3
        // and announces, while length 14 leaves 6 and length 20 leaves 0, both silent.
        if (remaining > remainingLimit || remaining <= 0) {
            return;
        }

        String remainingText = LabeledInputLayout.remainingTextOf(screen, length);
        screen.counterView.announceForAccessibility(remainingText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
