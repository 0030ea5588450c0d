/*
 * Callback for server responses tagged with a type string, and for changes in connection state.
 */
package app.ui;

public interface ServerEventListener {

    void onResponse(String type, ResultWrapper result);

    void onConnectionChanged(boolean isConnected);
}
