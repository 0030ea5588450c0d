/*
 * Contract for objects that are started and later released.
 */
package app.ui;

public interface Lifecycle {
    void release();

    void start();
}
