package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class AmountEditorActionListener implements TextView.OnEditorActionListener {
    public final AmountInputView owner;

    public AmountEditorActionListener(AmountInputView owner) {
        this.owner = owner;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT && v.getText().toString().length() > 0) {
            AmountInputView.normalizeFor(this.owner);
        }
        return false;
    }
}
