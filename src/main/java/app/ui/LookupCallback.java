/*
 * Callback receiving a tagged lookup result and a closing notice.
 */
package app.ui;

public interface LookupCallback {

    void setHostReachable(String tag, ResultWrapper response);

    void onClosed();

}
