/*
 * Text watcher that ignores the before and during callbacks and, after each edit, calls
 * MakeRequestActivity.amountChanged with the screen it was built for.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// The request screen re-checks the amount against its limits on every change.
public class AmountTextWatcher2 implements TextWatcher {
    public final MakeRequestActivity owner;

    public AmountTextWatcher2(MakeRequestActivity owner) {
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
        // afterTextChanged runs once the editable holds the new text, so the handler sees the
        // final value.
        MakeRequestActivity.amountChanged(owner);
    }
}
