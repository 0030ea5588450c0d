package app.ui;

public interface FetchCallback {

    void onFinished(String value);

    void onResult(String action, ResultWrapper result);
}
