package app.ui;

/**
 * Listener for a completion or an error.
 *
 */
public interface ErrorListener3 {

    /**
     * Called on completion.
     */
    void onCompleted();

    /**
     * Called when an error occurred.
     *
     * @param rawResponse The raw response that might hold information from the error that occured.
     * @param nResponse This is the object that holds the information for the error.
     */
    void onError(String rawResponse, ResultWrapper nResponse);
}
