package app.ui;

import android.content.DialogInterface;

/**
 * Dismisses the dialog when one of its buttons is clicked.
 */
public class DialogDismissListener10 implements DialogInterface.OnClickListener {

    public final InvoiceReportActivity host;

    public DialogDismissListener10(InvoiceReportActivity host) {
        this.host = host;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }



}
