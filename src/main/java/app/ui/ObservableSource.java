package app.ui;

public interface ObservableSource<T> {

    /**
     * Subscribes the given observer to this source.
     * @param observer the observer
     */
    void subscribe(ResultCallback8<T> observer) throws Exception;
}
