package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionHandler7 implements TextView.OnEditorActionListener {
    public final AccountForm owner;

    public EditorActionHandler7(AccountForm owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            AccountForm.getSortCodeInput(owner).requestFocus();
            AccountForm.getSortCodeInput(owner).performClick();
            return true;
        }
        return false;
    }
}
