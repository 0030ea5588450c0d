package app.ui;

public interface StatusCallback5 {
    void onResponse(String message, ResultWrapper result);
    void onFailure(String error);
}
