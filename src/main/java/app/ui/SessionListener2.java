/*
 * Declares the callbacks of a browsing session: its start and end, load requests, page errors,
 * title and URL changes, and a query for the current title.
 */
package app.ui;

public interface SessionListener2 extends ResultCallback25<PlayerControls> {
    void onSessionStart();

    void onLoadRequested(String url);

    String currentTitle();

    void onSessionEnd();

    void onPageError(String message);

    void onTitleChanged(String title);

    void onUrlChanged(String url);
}
