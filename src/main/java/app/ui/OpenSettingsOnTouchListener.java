package app.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

// Touching the "notifications are off" banner of auto top-up opens the app's notification settings.
public class OpenSettingsOnTouchListener implements View.OnTouchListener {

    public final AutoTopupFragment owner;

    public OpenSettingsOnTouchListener(AutoTopupFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        PocketSetupActivity activity = AutoTopupFragment.activityOf(owner);
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
        return true;
    }
}
