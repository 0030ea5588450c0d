/*
 * Logs a message tagged with the activity's host, then clears FLAG_KEEP_SCREEN_ON on the
 * activity's window so the screen may turn off normally again.
 */
package app.ui;

import android.view.WindowManager;

public class ClearFlagsTask implements Runnable {
    public final ThreeDsVerificationActivity activity;

    public ClearFlagsTask(ThreeDsVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtil.info(ThreeDsVerificationActivity.getHost(activity),
                StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x10ee)));
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
