/*
 * Callback contract: onMessage delivers text with a result wrapper, and onStatus delivers an
 * accounts response.
 */
package app.ui;

public interface ChatListener2 {
    void onMessage(String str, ResultWrapper resultWrapper);

    void onStatus(AccountsResponse accountsResponse);
}
