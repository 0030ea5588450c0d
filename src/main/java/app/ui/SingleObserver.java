package app.ui;

public interface SingleObserver<T> {

    void onSubscribe(Disposable disposable);

    void onSuccess(T value);

    void onError(Throwable error);
}
