/*
 * Click listener that passes the LinkedDevicesActivity given at construction to its static
 * launchAddDevice on every click.
 */
package app.ui;

import android.view.View;

public class ButtonClickListener12 implements View.OnClickListener {
    public final LinkedDevicesActivity linkedDevicesActivity;

    public ButtonClickListener12(LinkedDevicesActivity linkedDevicesActivity) {
        this.linkedDevicesActivity = linkedDevicesActivity;
    }

    @Override
    public void onClick(View v) {
        LinkedDevicesActivity.launchAddDevice(linkedDevicesActivity);
    }
}
