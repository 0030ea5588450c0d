package app.ui;

// Told whether the stored statement path matches the one asked for.
public interface LoadingListener {
    void onLoading();

    void onFinished();
}
