/*
 * Wraps a click listener and drops any click that comes within minInterval milliseconds of the
 * last accepted one, timed with SystemClock.elapsedRealtime.
 */
package app.ui;

import android.os.SystemClock;
import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {
    private static final long DEFAULT_MIN_INTERVAL = 1000L; // 1 second

    private View.OnClickListener delegate;
    private long minInterval = DEFAULT_MIN_INTERVAL;
    private long lastClickTime;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.delegate = listener;
    }

    public DebouncedClickListener(View.OnClickListener listener, long minInterval) {
        this(listener);
        this.minInterval = minInterval;
    }

    @Override
    public void onClick(View v) {
        // For example, with the default of 1000 ms and a click accepted at 5000 ms, a click at
        // 5600 is dropped and one at 6000 goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < minInterval) {
            return;
        }
        // Only accepted clicks update the time, so dropped clicks do not extend the quiet window.
        lastClickTime = SystemClock.elapsedRealtime();
        if (delegate != null) {
            delegate.onClick(v);
        }
    }
}
