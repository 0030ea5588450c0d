package app.ui;

import android.content.DialogInterface;

/**
 * On a dialog click, tells the owning ImagePickerActivity it was confirmed and then calls
 * failAndFinish on it, whichever button was pressed.
 */
public class OkClickListener implements DialogInterface.OnClickListener {
    public final ImagePickerActivity owner;

    public OkClickListener(ImagePickerActivity imagePickerActivity) {
        this.owner = imagePickerActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.onDialogConfirmed();
        ImagePickerActivity.failAndFinish(this.owner);
    }
}
