/*
 * A callback with a single run() method that takes no arguments and returns nothing.
 */
package app.ui;

public interface Cancelable {

    void run();
}
