package app.ui;

/** Hears how a submitted change ended: taken by the server, or refused with its answer. */
public interface CompletionListener {
    void onDone();

    void onFailure(String operation, ResultWrapper result);
}
