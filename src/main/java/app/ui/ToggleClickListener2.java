/*
 * Click handler that turns edit mode off on the owning LinkedDevicesActivity and then applies the
 * screen state from the flag it has just cleared.
 */
package app.ui;

import android.view.View;

public class ToggleClickListener2 implements View.OnClickListener {

    public final LinkedDevicesActivity owner;

    public ToggleClickListener2(LinkedDevicesActivity owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        // The flag is cleared first, so applyEditMode reads false from isEditMode.
        LinkedDevicesActivity.setEditModeFlag(owner,false);
        LinkedDevicesActivity.applyEditMode(owner,LinkedDevicesActivity.isEditMode(owner));
    }
}
