package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// The last box of the six-letter code: emptying it steps back to the fifth box.
public class EntrySixWatcher implements TextWatcher {
    public final EnterCodeActivity owner;

    public EntrySixWatcher(EnterCodeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (EnterCodeActivity.getEntrySix(this.owner).hasFocus() && AppUtils2.isBlank(EnterCodeActivity.getEntrySix(this.owner).getText().toString())) {
            EnterCodeActivity.getEntryFive(this.owner).requestFocus();
        }
    }
}
