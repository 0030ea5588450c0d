/*
 * Connects an IntentView presenter to a ConfigStore host. The constructor registers itself with
 * the presenter, starts an 800 ms timer task and shows the host's current entry. Lifecycle start
 * and stop then share a link or close the presenter.
 */
package app.ui;

import java.util.Timer;

public class TimerPresenterBinding extends ActionHandler3 implements LifecycleHolder {

    private final ConfigStore host;
    private final IntentView presenter;
    private Timer timer;

    public TimerPresenterBinding(IntentView presenter, ConfigStore host) {
        super(host, presenter);
        this.host = host;
        this.presenter = presenter;
        presenter.onSuccess(this);
        startTimer();
    }

    /**
     * Static accessors that let code outside this class reach the private timer and presenter.
     */
    public static Timer getTimer(TimerPresenterBinding instance) {
        return instance.timer;
    }

    public static IntentView getPresenter(TimerPresenterBinding instance) {
        return instance.presenter;
    }

    private void startTimer() {
        // new Timer() starts a non-daemon background thread, which stays alive until the timer is
        // cancelled.
        this.timer = new Timer();
        this.timer.schedule(new TimerCleanupTask(this), 800L);
        this.presenter.showResult(getHolder());
    }

    @Override
    public void onStart() {
        this.presenter.shareLink();
    }

    @Override
    public void onStop() {
        this.presenter.close();
    }

    @Override
    public ProfileSettings2 getHolder() {
        return this.host.getEntry();
    }
}
