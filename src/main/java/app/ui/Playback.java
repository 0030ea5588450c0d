/*
 * Declares four no-argument controls: start, pause, resume and stop.
 */
package app.ui;

public interface Playback {
    void pause();

    void resume();

    void start();

    void stop();
}
