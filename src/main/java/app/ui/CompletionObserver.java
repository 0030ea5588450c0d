package app.ui;

public interface CompletionObserver {
    void onSubscribe(StateListener2 d);

    void onComplete();

    void onError(Throwable e);
}
