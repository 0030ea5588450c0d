/*
 * Dialog button listener that sends a report email from the activity held by the given web view
 * client, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogOkListener2 implements DialogInterface.OnClickListener {
    public final BrowserWebViewClient dialogHost;

    public DialogOkListener2(BrowserWebViewClient client) {
        this.dialogHost = client;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AppUtils2.sendReportEmail(this.dialogHost.activity);
    }
}
