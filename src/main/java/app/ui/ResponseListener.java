package app.ui;

/**
 * Receives either a result for an endpoint or raw characters together with error data.
 */
public interface ResponseListener {
    void onResponse(String endpoint, ResultWrapper result);
    void onCharsReceived(char[] chars, String errorData);
}
