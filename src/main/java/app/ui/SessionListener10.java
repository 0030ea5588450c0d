package app.ui;

public interface SessionListener10 extends ResultCallback25<Lifecycle2> {
    void onRetry();

    void onCancel5();

    void onComplete();

    void onSessionStart();

    void onSessionEnd();
}
