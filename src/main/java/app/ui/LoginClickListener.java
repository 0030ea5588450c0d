package app.ui;

import android.view.View;

/** Continue on the who's-got-Pingit screen: keeps the user's choice, then moves on into the app. */
public class LoginClickListener implements View.OnClickListener {
    public final WhoGotPingitSettingsActivity activity;

    public LoginClickListener(WhoGotPingitSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WhoGotPingitSettingsActivity.triggerSave(activity);
        activity.navigateForward();
    }
}
