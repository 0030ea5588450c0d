package app.ui;

import android.content.Context;

/**
 * Readies the stored settings the session reads, when a screen starts.
 */
public final class ApplicationContextHolder {
    private ApplicationContextHolder() {}

    public static void warmUp(Context context) {
        SettingsStore2.warmUp(context.getApplicationContext());
    }
}
