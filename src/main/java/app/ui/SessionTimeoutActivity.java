/*
 * Activity shown when a session times out. onCreate sets the layout, binds a ViewBinder, announces
 * the timeout for accessibility when enabled, and schedules a SessionTimerTask to run once after
 * 20000 ms (20 s). A back press, or a tap on the layout once notifyDone() has run, cancels that
 * timer, restarts the heartbeat timer with the session timeout and finishes the activity.
 */
package app.ui;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyterex.apps.pingit.R;

import java.util.Timer;

public class SessionTimeoutActivity extends BaseActivity implements ResultCallback50 {
    private Startable4 presenter;
    private Timer timer;

    public static Timer getTimer(SessionTimeoutActivity activity) {
        return activity.timer;
    }

    public static Startable4 getPresenter(SessionTimeoutActivity activity) {
        return activity.presenter;
    }

    @Override
    public void setPresenter(Startable4 presenter2) {
        presenter = presenter2;
        // Setting the presenter starts it at once, so callers should set it only when the view is
        // ready.
        presenter2.start();
    }

    @Override
    public void notifyDone() {
        ((ConstraintLayout) findViewById(R.id.sessionTimeoutCl)).setOnClickListener(view -> {
            finishSession();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishSession();
    }

    private void finishSession() {
        // The timer is created in onCreate, so this must not run before that; cancel() drops the
        // pending task and purge() clears it from the timer's queue.
        timer.cancel();
        timer.purge();
        HeartbeatTimer.restartTimer(getSessionTimeout());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_active_app);
        enableBackNavigation(true);
        new ViewBinder(SettingsStore9.getInstance(), this);
        if (viewState.isEnabled()) {
            AccessibilityHelper.announce(this, getResources().getString(R.string.session_timeout_announcement));
        }
        timer = new Timer();
        timer.schedule(new SessionTimerTask(this), 20000L);
    }
}
