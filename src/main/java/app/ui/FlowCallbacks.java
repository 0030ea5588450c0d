/*
 * Declares six callbacks for running, clicking, starting, pausing, resuming and resetting a flow.
 */
package app.ui;

public interface FlowCallbacks {
    void setRunning(boolean running);

    void handleClick();

    void start();

    void onPause();

    void onResume();

    void reset();
}
