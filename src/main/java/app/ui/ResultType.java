package app.ui;

/** What a session screen asks of its presenter: start it, and end or cancel what it began. */
public interface ResultType {
    void start();

    void onEnd();

    void onCancel();
}
