package app.ui;

public interface ResultListener14 {
    void onResponse(String key, ResultWrapper wrapper);

    void onSuccess(String token);
}
