/*
 * Dialog click handler that dismisses the given activity through dismissActivity, whichever button
 * was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener8 implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public DialogDismissListener8(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissActivity();
    }
}
