package app.ui;

public interface LoadListener {
    void onLoaded(String requestKey, ResultWrapper result);
    void onError();
}
