/*
 * Minimal view contract with a buffering toggle and a start call.
 */
package app.ui;

public interface ProgressView {

    void setBuffering(boolean isBuffering);

    void start();
}
