package app.ui;

/**
 * A function with no arguments and no return value.
 */
public interface Teardown {

    /**
     * Runs the function.
     */
    void run() ;
}
