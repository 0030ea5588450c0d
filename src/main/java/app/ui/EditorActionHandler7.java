/*
 * Moves input from this field to the fragment's sort code input when the keyboard's Next action
 * fires.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionHandler7 implements TextView.OnEditorActionListener {
    public final PayBeneficiaryFragment owner;

    public EditorActionHandler7(PayBeneficiaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes Next after the sort code input is focused and clicked. Any other
        // action returns false, so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            PayBeneficiaryFragment.getSortCodeInput(owner).requestFocus();
            PayBeneficiaryFragment.getSortCodeInput(owner).performClick();
            return true;
        }
        return false;
    }
}
