package app.ui;

public interface AuthCallback {

    /**
     * Called with a result and an accompanying message.
     *
     * @param result  the result
     * @param message the message
     */
    void onAuthSucceeded(ResultWrapper result, String message);

    /**
     * Called with a message and an accompanying result.
     *
     * @param message the message
     * @param error   the result
     */
    void onAuthFailed(String message, ResultWrapper error);
}
