/*
 * Callbacks a session screen provides for loading state, dialogs, messages, saving credentials and
 * checking responses.
 */
package app.ui;

public interface SessionView extends ResultCallback25<Startable2> {

    public void setLoading(boolean visible);

    public void showDialog();

    public void hideDialog();

    public String getSessionId();

    public void saveCredentials(String loginId, String name);

    public boolean isValid(String response);

    public void showMessage(String message);
}
