package app.ui;

/**
 * Runnable that can throw checked exceptions.
 */
public interface ThrowingRunnable {
    /**
     * Runs this method.
     *
     * @throws Exception if something goes wrong
     */
    void run() throws Exception;
}
