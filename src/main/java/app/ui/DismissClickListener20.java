/*
 * Dialog button listener that forwards every click to dismissDialog on its
 * UbiquitousSearchActivity, whatever dialog or button triggered it.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener20 implements DialogInterface.OnClickListener {
    public final UbiquitousSearchActivity dialog;

    public DismissClickListener20(UbiquitousSearchActivity dialog) {
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismissDialog();
    }
}
