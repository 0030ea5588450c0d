/*
 * Declares two no-argument callbacks, start and onStarted, for implementers.
 */
package app.ui;

public interface Startable17 {

    void onStarted();

    void start();

}
