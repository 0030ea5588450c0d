/*
 * Dialog click handler that ignores which button was pressed and forwards its stored host and
 * target to DialogHelper3.onConfirm.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmDialogListener2 implements DialogInterface.OnClickListener {

    public final DialogHelper3 host;
    public final String target;

    public ConfirmDialogListener2(DialogHelper3 host, String target) {
        this.host = host;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DialogHelper3.onConfirm(host, target);
    }
}
