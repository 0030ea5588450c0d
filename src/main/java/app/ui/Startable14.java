package app.ui;

public interface Startable14 {
    void pause();

    void resume();

    void start();
}
