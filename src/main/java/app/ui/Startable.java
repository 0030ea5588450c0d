package app.ui;

public interface Startable {

    void start();
}
