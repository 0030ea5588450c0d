package app.ui;

public interface ResponseListener3 {

    void onResult(String responseData, ResultWrapper status);

    void onComplete(String errorCode, ResultWrapper status);

    void onFailed(char[] token);
}
