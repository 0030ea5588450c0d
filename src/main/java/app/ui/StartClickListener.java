/*
 * Handles a click on the settings screen by checking a config flag whose name is built at runtime.
 * When ConfigLookup reports a match, a short toast with a message built at runtime is shown.
 * Otherwise ChangePinActivity is opened.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public class StartClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public StartClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String flag = StringDecryptor.decryptMasked("", (short) (RandomSource.nextInt() ^ 0xffffe436), (short) (RandomSource.nextInt() ^ 0xffffddaf));
        try {
            if (ConfigLookup.matchesConfigFlag(flag)) {
                String message = StringDecryptor.decryptShiftAdd("", (short) (RandomSource.nextInt() ^ 0xffffb996), (short) (RandomSource.nextInt() ^ 0xffffc20c));
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

            } else {
                Intent i = new Intent(activity, ChangePinActivity.class);
                activity.startActivity(i);
            }
        } catch (Exception e) {
            // Any exception from the lookup or the launch is passed to LogUtil, and the click then
            // does nothing more.
            LogUtil.reportException(e);
        }
    }
}
