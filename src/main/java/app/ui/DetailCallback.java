/*
 * Callback contract that delivers an account list, a finish signal and a keyed response.
 */
package app.ui;

public interface DetailCallback {
    void onDataReady(AccountList accountList);
    void onFinished();
    void onResponse(String str, ResultWrapper genericResponse);
}
