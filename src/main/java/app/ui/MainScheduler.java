/*
 * Holds one shared executor that posts work to the main looper's handler, created when the class
 * loads.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

public final class MainScheduler {
    public static final TimedExecutor MAIN = new HandlerScheduler(new Handler(Looper.getMainLooper()));

    private MainScheduler() {
    }
}
