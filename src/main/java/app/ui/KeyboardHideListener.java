/*
 * Handles the keyboard's "next" action for an EmploymentDetailsActivity2. It hides the soft
 * keyboard using the employer-name field's window token and moves focus to the occupation view.
 * Any other action returns false, so default handling continues.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class KeyboardHideListener implements TextView.OnEditorActionListener {

    public final EmploymentDetailsActivity2 activity;

    public KeyboardHideListener(EmploymentDetailsActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    StringDecryptor.decryptAndOr("", (short) (ShiftSeed.value() ^ 0xc8b)));
            imm.hideSoftInputFromWindow(EmploymentDetailsActivity2.getEmployerNameField(activity).getWindowToken(), 0);
            // Focus in touch mode is turned on just long enough for requestFocus to work, then
            // turned off again, so a later touch on the view does not give it focus.
            EmploymentDetailsActivity2.getOccupationText(activity).setFocusableInTouchMode(true);
            EmploymentDetailsActivity2.getOccupationText(activity).requestFocus();
            EmploymentDetailsActivity2.getOccupationText(activity).setFocusableInTouchMode(false);
            // Returning true consumes the action, so the default "next" focus move does not also
            // run.
            return true;
        }
        return false;
    }
}
