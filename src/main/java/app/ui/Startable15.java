/*
 * Contract with stop and start methods for an implementing object.
 */
package app.ui;

public interface Startable15 {
    void stop();

    void start();
}
