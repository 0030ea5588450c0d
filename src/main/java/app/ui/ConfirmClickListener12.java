/*
 * Dialog button handler for InvoiceCustomisationActivity. It first tells the activity that a
 * dialog button was clicked, then starts the logo details request through the activity's static
 * helper, in that order.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener12  implements DialogInterface.OnClickListener {
    public final InvoiceCustomisationActivity  host;

    public ConfirmClickListener12(InvoiceCustomisationActivity  host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.onDialogButtonClicked();
        InvoiceCustomisationActivity.startLogoDetailsRequest(host);
    }
}
