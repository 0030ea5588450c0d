package app.ui;

public interface CompletionObserver {
    // Observers take their upstream as a StateListener2 or, under its other name, as a Disposable;
    // each writes one of the two and the other forwards to it.

    default void onSubscribe(StateListener2 d) {
        onSubscribe(Disposable.from(d));
    }

    default void onSubscribe(Disposable d) {
        onSubscribe((StateListener2) d);
    }

    void onComplete();

    void onError(Throwable e);
}
