/*
 * Contract with one method to start and one to stop. It enforces no call order.
 */
package app.ui;

public interface Lifecycle5 {

    void start();

    void stop();

}
