package app.ui;

public interface Controllable {
    void start();

    void stop();
}
