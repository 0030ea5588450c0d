package app.ui;

/**
 * The emitter a generator pushes values into. Implementers write onNext and one of onError and
 * onFailure (the other forwards to it); onResponse is another name for onNext.
 */
public interface ResultCallback17<T> {
    void onNext(T value);

    default void onError(Throwable error) {
        onFailure(error);
    }

    default void onFailure(Throwable error) {
        onError(error);
    }

    void onComplete();

    default void onResponse(T result) {
        onNext(result);
    }
}
