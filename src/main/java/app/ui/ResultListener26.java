package app.ui;

/**
 * Listener for incoming messages
 */
public interface ResultListener26 {

    /**
     * Called when we receive a message
     * @param name
     *          the name of the message
     * @param payload
     *          the result data
     */
    void onMessage(final String name, final ResultWrapper payload);


    void onStatus(final Album rxPath);

}
