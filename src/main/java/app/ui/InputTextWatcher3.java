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
        CodeInputView.setPendingFieldKey(owner, CodeInputView.getCurrentFieldEdit(owner).getText().toString().trim());

        if (CodeInputView.getPendingFieldKey(owner).length() > 0 && CodeInputView.getPendingFieldKey(owner).matches(CodeInputView.getFieldPattern(owner))) {
            CodeInputView.getCurrentInvalidText(owner).setVisibility(View.GONE);
            CodeInputView.getCodeFooterIcon(owner).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        }
        CodeInputView.triggerUpdateConfirm(owner);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (CodeInputView.getPendingFieldKey(owner).length() > 0 && CodeInputView.getPendingFieldKey(owner).matches(CodeInputView.getFieldPattern(owner))) {
            CodeInputView.getCurrentInvalidText(owner).setVisibility(View.GONE);
            CodeInputView.getCodeFooterIcon(owner).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
            CodeInputView.triggerStoreFieldValue(owner, CodeInputView.getCurrentFieldKey(owner), CodeInputView.getPendingFieldKey(owner));
            CodeInputView.getPendingFieldValues(owner).put(CodeInputView.getCurrentFieldKey(owner), CodeInputView.getPendingFieldKey(owner));
            if (CodeInputView.triggerCurrentFieldRequired(owner)) {
                CodeInputView.triggerSaveEnteredValue(owner, CodeInputView.getCurrentFieldKey(owner), CodeInputView.getPendingFieldKey(owner));
            }
        } else if (CodeInputView.getPendingFieldKey(owner) != null && !CodeInputView.getPendingFieldKey(owner).matches(CodeInputView.getFieldPattern(owner))) {
            CodeInputView.triggerRemoveFieldValues(owner, CodeInputView.getCurrentFieldKey(owner));
            CodeInputView.triggerRemoveFieldValue(owner, CodeInputView.getCurrentFieldKey(owner));
        }
        CodeInputView.triggerUpdateConfirm(owner);
    }
}
