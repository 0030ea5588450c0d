/*
 * Contract for components driven through start, stop, pause and resume calls plus an active flag.
 */
package app.ui;

public interface Lifecycle2 {
    void pause();

    void resume();

    void setActive(boolean b);

    void start();

    void stop();
}
