package app.ui;

public interface ResultCallback11<T> {

    // Observers take their upstream as a StateListener2 or, under its other name, as a Disposable;
    // each writes one of the two and the other forwards to it.

    default void onSubscribe(StateListener2 disposable) {
        onSubscribe(Disposable.from(disposable));
    }

    default void onSubscribe(Disposable disposable) {
        onSubscribe((StateListener2) disposable);
    }

    void onSuccess(T value);

    void onError(Throwable error);

    void onComplete();
}
