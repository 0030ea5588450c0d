/*
 * Handles a click on the settings screen: it flags pictures as blocked on the host, shows a
 * progress dialog with the ProcessingMsg text and dispatches an action through ActionDispatcher2.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class ProcessingClickListener implements View.OnClickListener {

    public final SettingsActivity host;

    public ProcessingClickListener(SettingsActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.setPicturesBlocked(host, true);
        host.showProgressDialog("", host.getResources().getString(R.string.ProcessingMsg), false);
        ActionDispatcher2.forActivity(host).dispatch(StringDecryptor.decryptAndOr("", (short) (KeyProvider3.value() ^ 0x2834)), host, true);
    }
}
