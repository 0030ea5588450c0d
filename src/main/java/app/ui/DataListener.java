package app.ui;

public interface DataListener {
    void onData(ProfileStore viewState);

    void onResponse(String key, ResultWrapper wrapper);
}
