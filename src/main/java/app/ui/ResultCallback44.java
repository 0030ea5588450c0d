package app.ui;

/** The parent of a concat-map inner subscriber: it takes the inner source's values and end. */
public interface ResultCallback44<R> {
    void onSuccess(R value);

    void onFailure(Throwable error);

    void onDone();
}
