/*
 * Contract for objects driven through start, resume and pause calls.
 */
package app.ui;

public interface Startable18 {

    void start();
    void resume();
    void pause();
}
