package app.ui;

public interface SubscribeSource {

    /**
     * Subscribes the given subscriber to this source.
     */
    void subscribe(SubscriberContract2 observer) throws Exception;

}
