/*
 * Callback for results keyed by request id and for error codes.
 */
package app.ui;

public interface EventListener4{

    void onEventReceived(String requestId, ResultWrapper result);
    void onErrorCode(String code);
}
