/*
 * Adapts BaseRequest6 callbacks to a ResultListener22. sendRequest forwards to the client's
 * requestPrimary and hands the result with the request id to onMessage. handleResult ignores the
 * success flag and passes the response to onError.
 */
package app.ui;

public class CallbackAdapter4 extends BaseRequest6 {
    public final ApiClient6 client;
    public final ResultListener22 listener;

    public CallbackAdapter4(ApiClient6 apiClient6, ResultListener22 resultListener22) {
        this.client = apiClient6;
        this.listener = resultListener22;
    }

    @Override
    public void sendRequest(String target, String requestId, String extra, ConfigSource response) {
        // requestPrimary takes the response before extra, the reverse of this method's own
        // parameter order.
        ResultWrapper result = ApiClient6.requestPrimary(this.client, target, requestId, response, extra);
        this.listener.onMessage(requestId, result);
    }

    @Override
    public void handleResult(boolean success, ConfigSource response) {
        this.listener.onError(response);
    }
}
