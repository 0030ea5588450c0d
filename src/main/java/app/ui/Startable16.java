/*
 * Contract for objects that can be started and stopped.
 */
package app.ui;

public interface Startable16 {
    void stop();

    void start();
}
