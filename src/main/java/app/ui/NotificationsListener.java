package app.ui;

import android.content.Intent;
import android.view.View;

/** Opens the notification settings from the settings screen. */
public class NotificationsListener implements View.OnClickListener {
    public final BaseActivity6 activity;

    public NotificationsListener(BaseActivity6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NotificationSettingsActivity.class));
    }
}
