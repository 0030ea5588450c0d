/*
 * Single-method contract for anything that can be told to start.
 */
package app.ui;

public interface Startable3 {
    void start();
}
