package app.ui;

public interface DataListener {
    void onData(ViewState3 viewState);

    void onResponse(String key, ResultWrapper wrapper);
}
