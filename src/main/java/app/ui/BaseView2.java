package app.ui;

public interface BaseView2 {
    void onResponse(String requestId, boolean success, String detail);

    void onRequestError(String title, String url, String params, String info);
}
