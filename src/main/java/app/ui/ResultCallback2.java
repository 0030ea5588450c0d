/*
 * Receives either an error message with its ResultWrapper or a parsed AccountList.
 */
package app.ui;

public interface ResultCallback2 {
    void onData(String error, ResultWrapper response);
    void onResponse(AccountList accountListResponse);
}
