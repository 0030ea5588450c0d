package app.ui;

/**
 * Work to run once the session has been cleared.
 */
public interface SessionCompletion {
    void perform();
}
