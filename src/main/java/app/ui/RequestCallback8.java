/*
 * Receives either a request string with its info or a finished SessionConfig2 result.
 */
package app.ui;

public interface RequestCallback8 {
    void onRequest(String request, ResultWrapper requestInfo);
    void onResult(SessionConfig2 result);
}
