package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

/**
 * The session running out: the heartbeat timer, started at sign-in with the server's interval
 * (160 s when it gave none, as StartPresenter reads it), counts 5-second slots after a first
 * wait of 15 s; when they run out it tells the open screen (its Action, which BaseActivity2
 * registers on resume) and stops. The timeout screen (SessionTimeoutActivity) then has its
 * presenter clear the session's flags when its own 20-second timer runs out. The screens stop
 * in BaseActivity2.onCreate (the receiver wall), so their side is a recorder of their contract;
 * the timer's ticks are run here in turn instead of waiting for them.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutJobTest {
    private final ScreenRecorder openScreen = new ScreenRecorder();
    private final ScreenRecorder timeoutScreen = new ScreenRecorder().startingPresenter();

    @After
    public void stopTimer() {
        HeartbeatTimer.cancelTimer();
        HeartbeatTimer.setPaused(false);
    }

    private static void tick(int times) {
        CounterTask task = HeartbeatTimer.task;
        for (int i = 0; i < times; i++) {
            task.run();
        }
    }

    @Test
    public void anIdleSessionRunsOutAndTheTimeoutScreenClearsIt() {
        HeartbeatTimer.startTimer(160);
        HeartbeatTimer.setListener(openScreen.as(Action.class));
        SettingsStore9 session = SettingsStore9.getInstance();
        session.putValue("", true); // signed in, under the flags' hidden key

        tick(30);
        assertTrue(openScreen.calls.isEmpty());
        tick(1); // the 31st tick, 15 s + 30 x 5 s after the start: the 160 s are up
        assertEquals(List.of("execute"), openScreen.calls);
        assertFalse(HeartbeatTimer.isRunning());

        Startable4 presenter = new ViewBinder(session, timeoutScreen.as(ResultCallback50.class));
        presenter.onTimeout(); // what SessionTimerTask runs 20 s later
        assertEquals(List.of("setPresenter", "notifyDone"), timeoutScreen.calls);
        assertEquals(false, session.getValue(""));
    }

    // A touch or a closed dialog pauses the count (BaseActivity2.onUserInteraction, DialogActivity):
    // the next tick starts it again, so an active customer is not timed out.
    @Test
    public void theCustomersActivityStartsTheCountAgain() {
        HeartbeatTimer.startTimer(160);
        HeartbeatTimer.setListener(openScreen.as(Action.class));

        tick(30);
        HeartbeatTimer.setPaused(true);
        tick(30);

        assertTrue(openScreen.calls.isEmpty());
        assertTrue(HeartbeatTimer.isRunning());
    }

    // Closing the timeout screen (a tap or back) restarts the count with the session timeout it
    // reads (SessionTimeoutActivity.finishSession); when the server gave none, the session still runs out.
    @Test
    public void aClosedTimeoutScreenLetsTheSessionRunOutAgain() {
        SessionConfig3.reset();
        SessionTimeoutActivity timeoutActivity = Robolectric.buildActivity(SessionTimeoutActivity.class).get();

        HeartbeatTimer.restartTimer(timeoutActivity.getSessionTimeout());
        HeartbeatTimer.setListener(openScreen.as(Action.class));
        tick(31);

        assertEquals(List.of("execute"), openScreen.calls);
    }

    // When the timeout screen's own 20 s run out (SessionTimerTask), the session ends and the
    // customer goes back to the launch screen; the timeout screen does not open itself again.
    @Test
    @Config(application = MainApplication.class)
    public void theTimeoutScreensOwnTimerEndsTheSession() {
        SessionTimeoutActivity timeoutActivity = Robolectric.buildActivity(SessionTimeoutActivity.class).get();
        timeoutActivity.appState = (MainApplication) timeoutActivity.getApplication(); // as onCreate sets them
        timeoutActivity.params = timeoutActivity.appState.getCache();

        timeoutActivity.navigateTo(new TypedValue2(NavigationTarget.TIMEOUT, "", null));

        Intent next = Shadows.shadowOf(timeoutActivity).getNextStartedActivity();
        assertEquals(AlterUserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(timeoutActivity.isFinishing());
    }
}
