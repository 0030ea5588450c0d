package app.ui;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the user for one runtime permission; the answer comes to the activity's onRequestPermissionsResult. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void request(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
