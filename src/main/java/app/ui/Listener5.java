package app.ui;

/**
 * Callbacks for start, stop, finish, text messages, state changes and a Boolean result.
 */
public interface Listener5 {
    void onMessage(String str);

    void stop();

    void finish();

    void onStateChanged(int i, boolean z);

    void onResult(Boolean bool);

    void start();
}
