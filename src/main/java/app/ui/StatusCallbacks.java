/*
 * Declares seven callbacks for stopping, starting and finishing, and for visible, busy, enabled
 * and active state.
 */
package app.ui;

public interface StatusCallbacks {

    void onStop();

    void setVisible(boolean visible);

    void setBusy(boolean busy);

    void start();

    void setEnabled(boolean enabled);

    void setActive(boolean active);

    void onFinish();
}
