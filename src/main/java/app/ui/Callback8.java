/*
 * Callbacks for an operation's lifecycle: start, finish with a session flag and a config source,
 * failure, an error response, and stop.
 */
package app.ui;

public interface Callback8 {
    void onStart();

    void onFinish(boolean hasSession, ConfigSource source);

    void onFailure(ResultWrapper result, String message);

    void onResult(ErrorResponse response);

    void onStop();
}
