/*
 * Declares a single start callback that takes no arguments and returns nothing.
 */
package app.ui;

public interface Startable12 {

    void start();

}
