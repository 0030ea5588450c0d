/*
 * Adapts the BaseRequest9 callbacks onto a BaseRequest6 listener. sendRequest passes its four
 * arguments through unchanged, and handleResponse is delivered as the listener's handleResult.
 */
package app.ui;

/**
 * Forwards request and result callbacks to the wrapped listener.
 */
public class CallbackForwarder3 extends BaseRequest9 {

    public final BaseRequest6 listener;
    public final ConnectTask presenter;

    @Override
    public void sendRequest(String trayName, String trayValue, String paramName, ConfigSource config) {
        listener.sendRequest(trayName, trayValue, paramName, config);
    }

    @Override
    public void handleResponse(boolean isSaving, ConfigSource config) {
        listener.handleResult(isSaving, config);
    }

    public CallbackForwarder3(ConnectTask interceptor, BaseRequest6 realmCall) {
        this.presenter = interceptor;
        this.listener = realmCall;
    }
}
