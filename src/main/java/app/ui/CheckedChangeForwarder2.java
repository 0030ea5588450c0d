/*
 * Forwards every checked-state change of any compound button to
 * LinkedDevicesActivity2.refreshContinueState for its owner, ignoring which button changed and its
 * new state.
 */
package app.ui;

import android.widget.CompoundButton;

public class CheckedChangeForwarder2 implements CompoundButton.OnCheckedChangeListener {
    public final LinkedDevicesActivity2 owner;

    public CheckedChangeForwarder2(LinkedDevicesActivity2 ref) {
        this.owner = ref;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        LinkedDevicesActivity2.refreshContinueState(this.owner);
    }
}
