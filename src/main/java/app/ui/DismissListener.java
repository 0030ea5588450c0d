/*
 * Dialog button handler that closes the dialog it was clicked in, keeping a reference to the
 * report activity that builds it.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {
    public final InvoiceReportActivity activity;

    public DismissListener(InvoiceReportActivity csvReportActivity) {
        this.activity = csvReportActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
