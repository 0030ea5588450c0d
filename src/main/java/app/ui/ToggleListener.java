package app.ui;

import android.widget.CompoundButton;

public class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final LinkedDevicesActivity2 owner;

    public ToggleListener(LinkedDevicesActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LinkedDevicesActivity2.refreshContinueState(owner);
    }
}
