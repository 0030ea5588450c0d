/*
 * Wraps a ContactLoader built from the given activity together with a callback, and starts a new
 * LoadTask2 that reaches both through the static accessors.
 */
package app.ui;

public class AsyncLoader {
    private ContactLoader apiClient;
    private ListCallback3 callback;

    public AsyncLoader(BaseActivity mainActivity, ListCallback3 callback) {
        apiClient = new ContactLoader(mainActivity);
        this.callback = callback;
    }

    public static ContactLoader getApiClient(AsyncLoader input) {
        return input.apiClient;
    }

    public static ListCallback3 getCallback(AsyncLoader input) {
        return input.callback;
    }

    public void startLoading() {
        // Each call starts a fresh task; the second constructor argument is always null here.
        new LoadTask2(this, null).execute();
    }
}
