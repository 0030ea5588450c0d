/*
 * A navigation host that is also told when a session starts and ends.
 */
package app.ui;

public interface SessionListener6 extends NavigationHost {
    void onSessionStart();
    void onSessionEnd();
}
