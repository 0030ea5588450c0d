package app.ui;

import android.content.Context;

// The session as the passcode screen sees it: whether one is running, and leaving it for a fresh start.
public class LoginSessionHandler {
    private final MainApplication2 application;

    public LoginSessionHandler(MainApplication2 application) {
        this.application = application;
    }

    // A registered device holding a secured session with the server.
    public boolean hasActiveSession() {
        return AppSession2.getInstance().isLoggedIn();
    }

    // The server has handed this device the key of a secured session.
    public boolean isSessionValid() {
        return AppSession2.getInstance().isSecure();
    }

    public void logout(Context context, boolean showMessage) {
        application.verifySession(context, showMessage);
    }
}
