/*
 * Callbacks for a permission history request: failure with a message and result object, or
 * success.
 */
package app.ui;

public interface PermissionHistoryListener {

    void onGetPermissionHistoryListenerErrorReceived(String errorMessage, ResultWrapper resultObject);

    void onGetPermissionHistoryReceived();
}
