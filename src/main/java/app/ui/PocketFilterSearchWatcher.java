package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Hands the pocket filter's search text to its presenter as it changes.
public class PocketFilterSearchWatcher implements TextWatcher {

    public final PocketFilterActivity owner;

    public PocketFilterSearchWatcher(PocketFilterActivity owner) {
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
        PocketFilterActivity.getPresenter(owner).load(s.toString());
    }
}
