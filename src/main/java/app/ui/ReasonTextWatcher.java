package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Re-checks the remove button as the custom reason is typed. */
public class ReasonTextWatcher implements TextWatcher {
    public final RemoveTaxResidencyActivity activity;

    public ReasonTextWatcher(RemoveTaxResidencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        RemoveTaxResidencyActivity.refreshSubmitState(activity);
    }
}
