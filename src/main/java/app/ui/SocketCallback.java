package app.ui;

public interface SocketCallback {

    /**
     * Called when the connection is opened.
     */
    void onOpen();

    /**
     * Called when the connection is closed.
     */
    void onClose();

    /**
     * Called when an event arrives.
     *
     * @param name      name of the event
     * @param session   result received with the event
     */
    void onEvent(String name, ResultWrapper session);

}
