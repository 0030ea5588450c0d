package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Any field of the report changed: the screen has all fields checked again (goBack validates them).
public class ReportFieldWatcher implements TextWatcher {
    public final ReportLostOrStolenActivity owner;

    public ReportFieldWatcher(ReportLostOrStolenActivity owner) {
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
        owner.goBack();
    }
}
