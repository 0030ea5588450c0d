package app.ui;

/** Told how a session request ended: the request's key with its result, or the parsed failure. */
public interface ResultListener24 {
    void onMessage(String key, ResultWrapper result);

    void onFailure(ParsedResponse response);
}
