package app.ui;

/** Told how a session request ended: the parsed failure, or the request's key with its result. */
public interface DownloadListener2 {
    void onFailure(ParsedResponse response);

    void onResult(String key, ResultWrapper result);
}
