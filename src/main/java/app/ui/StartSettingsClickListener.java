/*
 * Dialog button handler that starts an intent built by AppUtils2.makeDataIntent from the
 * activity's context and a fixed string. Which button was pressed is not checked.
 */
package app.ui;

import android.content.DialogInterface;

public class StartSettingsClickListener implements DialogInterface.OnClickListener {


    public final HelpdeskActivity owner;

    public StartSettingsClickListener(HelpdeskActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.startActivity(AppUtils2.makeDataIntent(HelpdeskActivity.getContext(owner), StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 53188))));
    }
}
