package app.ui;

public interface ViewCallback2 extends ResultCallback25<Stoppable> {
    void showText(String text);
    void onRetry();
    void onComplete();
}
