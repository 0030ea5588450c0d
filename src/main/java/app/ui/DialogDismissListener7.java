/*
 * Dialog button handler that only dismisses the dialog it was clicked on. The stored helper and
 * the button index are never read.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener7 implements DialogInterface.OnClickListener {
    public final DialogHelper3 dialogHelper;

    public DialogDismissListener7(DialogHelper3 dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
