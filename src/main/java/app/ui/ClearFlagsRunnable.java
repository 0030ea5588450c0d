package app.ui;

import android.view.WindowManager;

// The 3-D Secure page keeps the screen on; once the phone's own screen timeout has passed,
// the screen may turn off again.
public class ClearFlagsRunnable implements Runnable {

    public final TopUp3DSecureActivity activity;

    public ClearFlagsRunnable(TopUp3DSecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
