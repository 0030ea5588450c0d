package app.ui;

/**
 * Receives the signals of inner subscribers.
 * @param <T> the value type
 */
public interface InnerObserver3<T> {

    void onStart();

    /**
     * An inner subscription signalled a value.
     * @param inner the subscriber
     * @param element the value
     */
    void onInnerNext(ObservableSubscriber<T> inner, T element);

    /**
     * An inner subscription signalled an error.
     * @param inner the subscriber
     * @param error the error
     */
    void onInnerError(ObservableSubscriber<T> inner, Throwable error);

    /**
     * An inner subscription signalled completion.
     * @param inner the subscriber
     */
    void onInnerComplete(ObservableSubscriber<T> inner);

}
