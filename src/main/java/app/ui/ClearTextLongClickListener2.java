/*
 * On long press, blanks the town or city field of the owning EnterAddressActivity.
 */
package app.ui;

import android.view.View;

public class ClearTextLongClickListener2 implements View.OnLongClickListener {
    public final EnterAddressActivity owner;

    public ClearTextLongClickListener2(EnterAddressActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        EnterAddressActivity.getTownCityField(owner).setText("");
        // Returning true consumes the long press, so no plain click follows it.
        return true;
    }
}
