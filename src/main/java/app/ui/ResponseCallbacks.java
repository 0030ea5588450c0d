package app.ui;

public interface ResponseCallbacks {
    void onFailure(String message, ResultWrapper response);

    void onResult(ConfigReader json);
}
