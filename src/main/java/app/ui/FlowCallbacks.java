package app.ui;

public interface FlowCallbacks {
    void setRunning(boolean running);

    void stop();

    void start();

    void onPause();

    void onResume();

    void reset();
}
