package app.ui;

public interface ResultCallback11<T> extends UpstreamReceiver {

    void onSuccess(T value);

    void onError(Throwable error);

    void onComplete();
}
