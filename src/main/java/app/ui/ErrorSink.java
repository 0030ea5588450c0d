/*
 * Callback contract that receives either a failure or a numeric request value.
 */
package app.ui;

public interface ErrorSink {

    void onError(Throwable b);

    void onRequest(long response);

}
