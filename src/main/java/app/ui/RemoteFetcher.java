/*
 * Loads a named resource. If ResourceStore does not find both files, a network fetch starts
 * through a RequestRelay; otherwise registration runs at once as a background task passed to
 * AsyncTaskRegistry.
 */
package app.ui;

public class RemoteFetcher {
    private void fetchViaNetwork(String str, BaseRequest5 baseRequest5) {
        // RequestRelay holds this fetcher, the name and the request, so it can move on to
        // registration through the static register.
        new TaskLauncher3().launch(str, new RequestRelay(this, str, baseRequest5));
    }

    private void register(String str, BaseRequest5 baseRequest5) {
        AsyncTaskRegistry.register(new RegisterTask2(this, baseRequest5, str).execute(new Void[0]));
    }

    // Lets RequestRelay go on to the key registration once the network step has succeeded
    public static void register(RemoteFetcher fetcher, String str, BaseRequest5 baseRequest5) {
        fetcher.register(str, baseRequest5);
    }

    public void load(String str, BaseRequest5 baseRequest5) {
        if (!ResourceStore.bothFilesExist(str)) {
            fetchViaNetwork(str, baseRequest5);
        } else {
            register(str, baseRequest5);
        }
    }
}
