/*
 * Interface for objects with start, stop, pause and resume controls.
 */
package app.ui;

public interface Playable {
    void pause();

    void resume();

    void start();

    void stop();
}
