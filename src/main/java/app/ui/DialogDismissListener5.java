/*
 * When a dialog is dismissed, pauses HeartbeatTimer, but only while HeartbeatTimer reports it is
 * running; a timer that is not running is left as it is.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener5 implements DialogInterface.OnDismissListener {

    public final MessageDialog host;

    public DialogDismissListener5(MessageDialog host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (HeartbeatTimer.isRunning())
            HeartbeatTimer.setPaused(true);
    }
}
