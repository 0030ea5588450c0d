/*
 * Callback that receives a page result as a string with a ResultWrapper, plus a separate finished
 * notification.
 */
package app.ui;

public interface PageCallback {
    void onPageResult(String element, ResultWrapper text);

    void onFinished();
}
