/*
 * Dialog button listener that closes the dialog, lets the review activity react, and then
 * dispatches a keyed action for that activity with no extra data.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener12 implements DialogInterface.OnClickListener {
    public final AppToAppReviewActivity activity;

    public DismissClickListener12(AppToAppReviewActivity appToAppReviewActivity) {
        this.activity = appToAppReviewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the dialog is gone before the activity handles the click or the
        // action is dispatched.
        dialog.dismiss();
        this.activity.handleDialogClick();
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this.activity);
        dispatcher.dispatch(StringDecryptor.decryptKeyed("34$%)", (short) (RandomSource.nextInt() ^ 0xffffa031)), this.activity, null);
    }
}
