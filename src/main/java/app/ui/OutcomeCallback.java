package app.ui;

public interface OutcomeCallback<T> {
    void onSuccess(T t);
    void onFailure(Throwable t);
    void onDone();
}
