/*
 * Declares a callback that receives keyed results and account list events.
 */
package app.ui;

public interface EventSink2 {
    void putResult(String key, ResultWrapper result);
    void onEvent(AccountList event);
}
