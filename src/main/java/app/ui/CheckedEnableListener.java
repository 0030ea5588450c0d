/*
 * Enables the owning address screen's "use this address" and "add manually" buttons once the
 * watched compound button becomes checked.
 */
package app.ui;

import android.widget.CompoundButton;

public class CheckedEnableListener implements CompoundButton.OnCheckedChangeListener {
    public final MultipleAddressActivity owner;

    public CheckedEnableListener(MultipleAddressActivity multipleAddressActivity) {
        owner = multipleAddressActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the checked transition acts, so unchecking never disables the buttons again from
        // here.
        if (isChecked) {
            MultipleAddressActivity.getUseThisAddressButton(owner).setEnabled(true);
            MultipleAddressActivity.getAddManuallyButton(owner).setEnabled(true);
        }
    }
}
