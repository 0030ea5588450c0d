package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Any edit in the lost/stolen report form lets the presenter tidy the town field and re-check the form.
public class TownTextWatcher implements TextWatcher {

    public final ReportLostStolenActivity owner;

    public TownTextWatcher(ReportLostStolenActivity owner) {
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
        LabeledInputLayout town = ReportLostStolenActivity.getTownGroup(owner);
        ReportLostStolenActivity.getPresenter(owner).onResult(town.getEditor().hasFocus(), town.getEditorText());
    }
}
