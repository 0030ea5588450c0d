package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The reason typed for "none of the above" decides, like the other fields, whether the residency can be saved. */
public class CustomReasonWatcher implements TextWatcher {
    public final TaxResidencyActivity3 owner;

    public CustomReasonWatcher(TaxResidencyActivity3 owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        TaxResidencyActivity3.refreshSaveButtonFrom(owner);
    }
}
