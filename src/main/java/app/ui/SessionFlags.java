package app.ui;

/** The application's flags for a payment that leaves the app (to a bank app) and comes back. */
public interface SessionFlags {
    void setReconnecting(boolean state);

    void setPaused(boolean state);

    void setUiBlocked(boolean state);
}
