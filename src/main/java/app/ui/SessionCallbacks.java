/*
 * Callbacks a session screen uses to show dialogs and messages, set its title, check permissions
 * and readiness by key, and start, pause or stop.
 */
package app.ui;

public interface SessionCallbacks {
    void showDialog(String title, String message);

    boolean hasPermission(String permission);

    void stop();

    void setTitle(String title);

    void pause();

    boolean isReady(String key);

    void start();

    void showMessage(String title, String message);
}
