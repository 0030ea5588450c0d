package app.ui;

/**
 * What a Publisher's producer pushes its outcome into: at most one value, or completion, or an
 * error, plus the resource (or cancel action) to release when the consumer goes away.
 */
public interface ResultCallback39<T> {

    void onSuccess(T value);

    void onError(Throwable error);

    void onComplete();

    void onSubscribe(StateListener2 resource);

    void onStart(CancellableAction cancel);
}
