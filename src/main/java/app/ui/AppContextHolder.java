/*
 * Holds one process-wide Android Context in a public static field that starts as null.
 */
package app.ui;

import android.content.Context;

public class AppContextHolder {
    public static Context context = null;
}
