package app.ui;

public interface SearchCallback {

    void onRawResponse(String response);

    void onResponse(String action, ResultWrapper result);
}
