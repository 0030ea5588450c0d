package app.ui;

public interface ErrorCallback2 {
    void onError(String str, ResultWrapper resultWrapper);

    void onWarning(String str);
}
