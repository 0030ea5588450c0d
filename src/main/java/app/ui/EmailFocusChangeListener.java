package app.ui;

import android.view.View;

/**
 * When the email field loses focus, hands both fields' values to the presenter, this field's
 * first, so it can mark each field valid, invalid, empty or mismatched.
 */
public class EmailFocusChangeListener implements View.OnFocusChangeListener {
    protected final EditEmailActivity2 activity;

    public EmailFocusChangeListener(EditEmailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            return;
        }
        String value = ownField().getEditorValue();
        String otherValue = otherField().getEditorValue();
        EditEmailActivity2.getPresenter(activity).notifyProgress(view.getId(), value.isEmpty() && otherValue.isEmpty(), value, otherValue);
    }

    protected LabeledInputLayout ownField() {
        return EditEmailActivity2.getEmailInput(activity);
    }

    protected LabeledInputLayout otherField() {
        return EditEmailActivity2.getConfirmInput(activity);
    }
}
