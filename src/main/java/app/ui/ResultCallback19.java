/*
 * Callback with a failure path that carries a message and a response, and a separate completion
 * signal.
 */
package app.ui;

public interface ResultCallback19 {

        void onFailure(String message, ResultWrapper response);


        void onComplete();
}
