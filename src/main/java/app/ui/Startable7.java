package app.ui;

/** The consent-maintenance presenter as its screen starts it. */
public interface Startable7 {
    void start();
}
