/*
 * Starts background requests for a URL whose result is a ConfigSource delivered to a
 * TransferCallback6. fetch wraps the callback in AccountCheckCallback and runs RequestTask7,
 * fetchAll runs RequestTask2 with the callback unchanged, and both hand the value returned by
 * execute to AsyncTaskRegistry.
 */
package app.ui;

public class RequestRunner {

    private void execute6(final String url, final TransferCallback6<ConfigSource> callback) {
        RequestTask7 backgroundTask = new RequestTask7(this, url, callback);
        AsyncTaskRegistry.register(backgroundTask.execute(new Void[0]));
    }

    public void fetch(final String url, final TransferCallback6<ConfigSource> callback) {
        TransferCallback6<ConfigSource> decorated = new AccountCheckCallback(this, callback);
        execute6(url, decorated);
    }

    public void fetchAll(final String url, final TransferCallback6<ConfigSource> callback) {
        RequestTask2 backgroundTask = new RequestTask2(this, url, callback);
        AsyncTaskRegistry.register(backgroundTask.execute(new Void[0]));
    }
}
