package app.ui;

public interface ResultCallback25<T> {
    int MODE_ONE = 1;
    int MODE_TWO = 2;

    void onLoading();

    void onSuccess(T result);

    void onFailure(String message);

    void onComplete2();

    void onSubscribe(TypedValue2 typedValue);

    void onCancel();

    boolean onResponse(int code, String message, String body);
}
