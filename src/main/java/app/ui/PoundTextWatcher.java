package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// The bill amount drives every share: recalculate (and remember the amount) on each change.
public class PoundTextWatcher implements TextWatcher {
    public final SplitBillActivity owner;

    public PoundTextWatcher(SplitBillActivity splitBillActivity) {
        this.owner = splitBillActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        SplitBillActivity.recalculateFor(this.owner);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
