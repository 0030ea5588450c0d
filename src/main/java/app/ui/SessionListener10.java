package app.ui;

public interface SessionListener10 extends ResultCallback25<Lifecycle2> {
    void onRetry();

    void onCancel5();

    void onComplete();

    void onSessionStart();

    void onSessionEnd();

    /** The presenter hands itself to the view under this name. */
    default void setCallback(Lifecycle2 presenter) {
        setPresenter(presenter);
    }
}
