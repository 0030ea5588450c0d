/*
 * Callback for email update results and for received configuration JSON.
 */
package app.ui;

public interface EmailListener {
    void onEmailsUpdated(String str, ResultWrapper requestStatus);

    void onJsonReceived(ConfigSource json);
}
