/*
 * Reports an outcome either as a failure status string or as a tagged ResultWrapper.
 */
package app.ui;

public interface ResultCallback36 {
    void onFailure(String status);

    void onResult(String tag, ResultWrapper data);
}
