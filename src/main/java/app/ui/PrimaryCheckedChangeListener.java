package app.ui;

import android.widget.CompoundButton;

public class PrimaryCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LinkedDevicesActivity2 owner;

    public PrimaryCheckedChangeListener(LinkedDevicesActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LinkedDevicesActivity2.refreshContinueState(owner);
    }
}
