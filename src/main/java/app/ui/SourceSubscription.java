package app.ui;

public interface SourceSubscription<T, U> {
    boolean hasError();
    boolean isCancelled();
    Throwable getError();
    boolean isDone();
    int getStatusCode(int mode);
    void subscribeTo(Observer<? super U> target, T actual);
}
