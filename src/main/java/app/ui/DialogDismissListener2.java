/*
 * Dialog button listener that ignores which button was pressed and asks the held EnterCodeActivity
 * to dismiss its prompt.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener2 implements DialogInterface.OnClickListener {
    public final EnterCodeActivity activity;

    public DialogDismissListener2(EnterCodeActivity _scanAccountActivity) {
        this.activity = _scanAccountActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dismissPrompt();
    }
}
