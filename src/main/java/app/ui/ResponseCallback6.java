/*
 * Receives a status update with its id and message, and a completion with its strings and
 * ResultWrapper.
 */
package app.ui;

public interface ResponseCallback6 {

    void onStatus(String id, String message);

    void onComplete(String ctx, String supportNumber, String collectionRoute,
                    ResultWrapper errorInfo, String e);

}
