package app.ui;

import com.cyterex.apps.pingit.R;

/**
 * The fast-track registration offered when an account is already linked: continue with it, or
 * register another account.
 */
public class AccountRegistrationPresenter implements MediaControl2 {
    // The registration session the choice is made for.
    private final SingletonHolder3 store;
    private final ToggleScreen view;

    public AccountRegistrationPresenter(SingletonHolder3 store, ToggleScreen view) {
        this.store = store;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showOn();
        view.refreshToggle();
        view.showIdle();
    }

    // The screen comes back: it leaves with the transition it was opened with.
    @Override
    public void setMuted(Boolean reverseTransition) {
        view.setChecked(reverseTransition != null && reverseTransition);
    }

    // A tap on one of the two choices, by view id.
    @Override
    public void seekTo(int viewId) {
        if (viewId == R.id.btn_continue) {
            continueRegistration();
        } else if (viewId == R.id.tv_register_another_account) {
            view.showOff();
        }
    }

    // Registration picks up at the first step the linked account has not passed yet.
    private void continueRegistration() {
        if (view.isEnabled()) {
            view.showBusy();
        } else if (view.isOn()) {
            view.enableToggle();
        } else {
            view.disableToggle();
        }
    }
}
