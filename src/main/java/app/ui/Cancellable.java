/*
 * Contract with three no-argument operations: cancel, start and reset.
 */
package app.ui;

public interface Cancellable {

    void cancel();

    void start();

    void reset();
}
