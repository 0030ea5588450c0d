package app.ui;

public interface Observer<T> {
    // Observers take their upstream as a StateListener2 or, under its other name, as a Disposable;
    // each writes one of the two and the other forwards to it.

    default void onSubscribe(StateListener2 s) {
        onSubscribe(Disposable.from(s));
    }

    default void onSubscribe(Disposable s) {
        onSubscribe((StateListener2) s);
    }

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
