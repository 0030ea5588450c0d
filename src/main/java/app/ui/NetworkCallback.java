/*
 * Callbacks for page-load results, load errors, debug messages and a start signal.
 */
package app.ui;

public interface NetworkCallback {

    void onPageLoaded(String url, String title);

    void onDebug(int viewId, String tag, String message);

    void onLoadError(int errorCode, String description, String url);

    void start();


}
