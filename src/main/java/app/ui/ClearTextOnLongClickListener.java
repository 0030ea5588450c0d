/*
 * Empties the activity's phone input on a long press and returns true, which marks the long click
 * as consumed so the view does no further long-press handling.
 */
package app.ui;

import android.view.View;

public class ClearTextOnLongClickListener implements View.OnLongClickListener {

    public final BusinessRegistrationEditActivity owner;

    public ClearTextOnLongClickListener(BusinessRegistrationEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        BusinessRegistrationEditActivity.getPhoneInput(this.owner).setText("");
        return true;
    }
}
