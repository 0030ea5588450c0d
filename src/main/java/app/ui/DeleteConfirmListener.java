package app.ui;

import android.content.DialogInterface;

/** Deletes the selected linked device once the user confirms. */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final LinkedDevicesActivity activity;

    public DeleteConfirmListener(LinkedDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LinkedDevicesActivity.triggerDeleteDevice(activity);
    }
}
