package app.ui;

public interface Startable5 {
    void onNextClick();

    void start();
}
