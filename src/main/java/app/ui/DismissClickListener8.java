/*
 * Click handler for a dialog button that only closes the dialog; onClick never uses the stored
 * activity reference.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener8 implements DialogInterface.OnClickListener {

    public final AppToAppReviewActivity callback;

    public DismissClickListener8(AppToAppReviewActivity callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the dialog is dismissed
        dialog.dismiss();
    }
}
