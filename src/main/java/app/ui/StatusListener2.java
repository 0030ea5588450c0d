/*
 * Receives a status code with title and message, and a start call.
 */
package app.ui;

public interface StatusListener2 {

    void onStatus(int status, String title, String message);

    void start();

}
