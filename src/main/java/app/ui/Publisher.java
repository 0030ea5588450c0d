package app.ui;

/**
 * @param <T> the type of value emitted
 */
public interface Publisher<T> {

    void subscribe(ResultCallback39<T> observer) throws Exception;
}
