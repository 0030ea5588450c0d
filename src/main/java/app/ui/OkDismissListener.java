package app.ui;

import android.content.DialogInterface;

// The low-balance notice's OK button: the user stays on the review screen.
public class OkDismissListener implements DialogInterface.OnClickListener {
    public final AppToAppReviewActivity owner;

    public OkDismissListener(AppToAppReviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
