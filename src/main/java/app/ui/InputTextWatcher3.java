/*
 * Keeps a CodeInputView's current field in step with its text. Each edit trims the text into the
 * view's current input value. A non-empty value that matches the field pattern hides the error
 * text, restores the divider colour and is stored; a value that does not match is removed from the
 * stored maps. The confirm button is refreshed after every change.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class InputTextWatcher3 implements TextWatcher {
    public final CodeInputView owner;

    public InputTextWatcher3(CodeInputView outer) {
        this.owner = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This pass only updates the display. Stored values change in afterTextChanged, which
        // reads the value saved here.
        CodeInputView.setCurrentInputValue(owner, CodeInputView.getCurrentFieldEdit(owner).getText().toString().trim());

        if (CodeInputView.getCurrentInputValue(owner).length() > 0 && CodeInputView.getCurrentInputValue(owner).matches(CodeInputView.getFieldPattern(owner))) {
            CodeInputView.getCurrentInvalidText(owner).setVisibility(View.GONE);
            CodeInputView.getCodeFooterIcon(owner).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        }
        CodeInputView.refreshConfirmButton(owner);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (CodeInputView.getCurrentInputValue(owner).length() > 0 && CodeInputView.getCurrentInputValue(owner).matches(CodeInputView.getFieldPattern(owner))) {
            CodeInputView.getCurrentInvalidText(owner).setVisibility(View.GONE);
            CodeInputView.getCodeFooterIcon(owner).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
            // The value is written through putFieldValue and also put directly into the
            // getFieldValues map. Fields for which checkCurrentFieldRequired is true are also
            // saved as entered values.
            CodeInputView.putFieldValue(owner, CodeInputView.getCurrentFieldKey(owner), CodeInputView.getCurrentInputValue(owner));
            CodeInputView.getFieldValues(owner).put(CodeInputView.getCurrentFieldKey(owner), CodeInputView.getCurrentInputValue(owner));
            if (CodeInputView.checkCurrentFieldRequired(owner)) {
                CodeInputView.putEnteredValue(owner, CodeInputView.getCurrentFieldKey(owner), CodeInputView.getCurrentInputValue(owner));
            }
        } else if (CodeInputView.getCurrentInputValue(owner) != null && !CodeInputView.getCurrentInputValue(owner).matches(CodeInputView.getFieldPattern(owner))) {
            CodeInputView.clearEnteredValue(owner, CodeInputView.getCurrentFieldKey(owner));
            CodeInputView.clearFieldValue(owner, CodeInputView.getCurrentFieldKey(owner));
        }
        CodeInputView.refreshConfirmButton(owner);
    }
}
