/*
 * Single-method contract: implementers begin their work when start() is called.
 */
package app.ui;

public interface Startable11 {
    void start();
}
