/*
 * Dialog click handler that lets the review activity handle the click first and then launches its
 * next screen.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogConfirmListener8 implements DialogInterface.OnClickListener {
    public final AppToAppReviewActivity owner;

    public DialogConfirmListener8(AppToAppReviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.handleDialogClick();
        AppToAppReviewActivity.launchNextScreen(owner);
    }
}
