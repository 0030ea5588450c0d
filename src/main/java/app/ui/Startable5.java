package app.ui;

public interface Startable5 {
    void onFinished();

    void start();
}
