package app.ui;

import java.util.TimerTask;

import ut.RequestTransport;

/**
 * Runs on the {@link SessionTimer}'s timer shortly before the session would lapse and asks the server
 * to refresh it, so a user who keeps the app open is not signed out between calls.
 */
public class RefreshTimerTask3 extends TimerTask {
    // Told of the refresh's answer; null when nobody waits on it.
    private final TransferCallback5 listener;

    public RefreshTimerTask3(TransferCallback5 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        new RequestTransport(listener).requestRefresh();
    }
}
