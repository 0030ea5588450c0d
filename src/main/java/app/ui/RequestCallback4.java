/*
 * Callback for a chat request, which receives either the ChatModel or an error code with its
 * response details.
 */
package app.ui;

public interface RequestCallback4 {
    void onRequestSuccess(ChatModel chatModel);
    void onRequestError(String errorCode, ResultWrapper errorResponse);
}
