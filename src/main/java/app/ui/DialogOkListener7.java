/*
 * Dialog button listener that forwards every click to the invoice view activity's
 * onDialogButtonClicked, whatever the dialog or button.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogOkListener7 implements DialogInterface.OnClickListener {
    public final InvoiceViewActivity presenter;

    public DialogOkListener7(InvoiceViewActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.presenter.onDialogButtonClicked();
    }
}
