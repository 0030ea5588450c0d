package app.ui;

public interface SessionHandler3 extends ResultCallback25<ResultType> {
    void resetState();

    void close();

    void flush();

    // The session holder hands itself over under this name.
    default void setListener(ResultType listener) {
        setPresenter(listener);
    }
}
