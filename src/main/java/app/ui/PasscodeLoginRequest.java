package app.ui;

import android.content.Intent;

// The passcode check of the passcode screen: the server's answer, good or bad, goes back to its presenter.
public class PasscodeLoginRequest extends CancellableRequest {
    public final CheckPasscodePresenter presenter;
    public final SessionManager session;

    public PasscodeLoginRequest(CheckPasscodePresenter presenter, SessionManager session) {
        this.presenter = presenter;
        this.session = session;
    }

    @Override
    public void onResponse(boolean success, ConfigSource answer) {
        if (success) {
            CheckPasscodePresenter.onPasscodeAccepted(presenter, answer);
        } else {
            CheckPasscodePresenter.onPasscodeRejected(presenter, SessionManager.buildResult(session, getLabel(), null, answer, null));
        }
    }

    @Override
    public void onRequest(String name, ConfigSource data, String message, String code) {
        CheckPasscodePresenter.onPasscodeRejected(presenter, SessionManager.buildResult(session, name, message, data, code));
    }

    // A passcode check puts up no system prompt: these prompt callbacks stay unused.
    @Override
    public CharSequence getTitle() {
        return "";
    }

    @Override
    public CharSequence getMessage() {
        return "";
    }

    @Override
    public void onResponse(ErrorResponse error) {
        CheckPasscodePresenter.onPasscodeRejected(presenter, null);
    }

    @Override
    public void onIntent(Intent intent) {
    }

    @Override
    public void onShown() {
    }
}
