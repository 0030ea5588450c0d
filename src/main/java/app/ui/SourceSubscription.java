package app.ui;

public interface SourceSubscription<T, U> {
    boolean hasError();
    boolean isCancelled();
    Throwable getError();
    boolean isDone();
    int getStatusCode(int mode);
    void doEmit(Observer<? super U> target, T value);

    /** The name the drain helpers call doEmit by. */
    default void subscribeTo(Observer<? super U> target, T actual) {
        doEmit(target, actual);
    }
}
