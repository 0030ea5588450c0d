/*
 * Dialog button listener that closes the dialog and then has the host PersonalizeImageActivity run
 * its image-finishing step through accessFinalizeImage.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener19 implements DialogInterface.OnClickListener {

    public final PersonalizeImageActivity host;

    public DismissClickListener19(PersonalizeImageActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PersonalizeImageActivity.accessFinalizeImage(this.host);
    }
}
