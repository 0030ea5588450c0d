/*
 * Keeps a code input view's full name and confirm button in step with typing. Each change
 * refreshes the confirm button, and each finished edit also refreshes the full name.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class ValidationTextWatcher implements TextWatcher {

    public final CodeInputView owner;

    public ValidationTextWatcher(CodeInputView view) {
        this.owner = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CodeInputView.refreshFullName(owner);
        CodeInputView.refreshConfirmButton(owner);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        CodeInputView.refreshConfirmButton(owner);

        String text = charSequence.toString().trim();
        // Focus styling resets only when the trimmed text has at least two characters and matches
        // the view's name pattern in full; a single letter never resets it.
        if(text.length() >= 2 && text.matches(CodeInputView.getPersonNamePattern(owner))) {
            CodeInputView.resetFocusStyle(owner);
        }
    }

}
