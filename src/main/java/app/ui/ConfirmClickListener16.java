/*
 * Dialog button handler that first tells the picker activity the dialog was confirmed, then fails
 * and finishes that activity.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener16 implements DialogInterface.OnClickListener {

    public final ImagePickerActivity owner;

    public ConfirmClickListener16(ImagePickerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onDialogConfirmed();
        ImagePickerActivity.failAndFinish(owner);
    }
}
