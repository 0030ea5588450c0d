/*
 * Contract for an object that can be started and later stopped.
 */
package app.ui;

public interface Startable10 {
    public void start();
    public void stop();
}
