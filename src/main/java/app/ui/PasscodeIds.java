package app.ui;

import com.cyterex.apps.pingit.R;

/**
 * Integer resources read by the application class.
 */
public final class PasscodeIds {
    /** Lowest API level on which the application tracks activities through lifecycle callbacks. */
    public static final int activityTrackingMinSdk = R.integer.activity_tracking_min_sdk;

    private PasscodeIds() {}
}
