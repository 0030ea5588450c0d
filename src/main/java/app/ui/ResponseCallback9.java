/*
 * Callback contract that receives a ServerConfig9 result through handleResult.
 */
package app.ui;

public interface ResponseCallback9 {
    void handleResult(ServerConfig9 result);
}
