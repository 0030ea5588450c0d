/*
 * Dialog button listener that forwards every click to the invoice customisation activity's
 * onDialogButtonClicked, whatever the dialog or button.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener9 implements DialogInterface.OnClickListener {
    public final InvoiceCustomisationActivity owner;

    public DialogDismissListener9(InvoiceCustomisationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.onDialogButtonClicked();
    }
}
