/*
 * When the dialog is confirmed, clears the personalised image on PersonalizeImageActivity. It
 * flags a custom image as set, removes the bitmap, disables and hides the restore-default button,
 * and shows the confirm button. The which argument is ignored, so every dialog button has this
 * same effect.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

public class ClearImageDialogListener implements DialogInterface.OnClickListener {
    public final PersonalizeImageActivity avatarView;

    public ClearImageDialogListener(PersonalizeImageActivity avatarView) {
        this.avatarView = avatarView;
    }

    public void onClick(DialogInterface dialog, int which) {
        PersonalizeImageActivity.setCustomImageSet(this.avatarView, true);
        PersonalizeImageActivity.getRestoreDefaultButton(this.avatarView).setEnabled(false);
        PersonalizeImageActivity.getPersonalizeImage(this.avatarView).setImageBitmap(null);
        // Asks the emptied image view to redraw.
        PersonalizeImageActivity.getPersonalizeImage(this.avatarView).invalidate();
        PersonalizeImageActivity.getRestoreDefaultButton(this.avatarView).setVisibility(View.GONE);
        PersonalizeImageActivity.getConfirmButton(this.avatarView).setVisibility(View.VISIBLE);
    }
}
