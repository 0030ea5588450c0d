/*
 * Relays transfer callbacks between a request cache and a chat listener. A completed transfer
 * queries the cache's network and then reports to the listener, as status, a new AccountsResponse
 * built from the config. A transfer request is submitted synchronously to the cache, and its
 * result is passed to the listener as a message for the target.
 */
package app.ui;

public class TransferRelay implements TransferCallback2 {
    public final RequestCache cache;
    public final ChatListener2 listener;

    public TransferRelay(RequestCache cache, ChatListener2 listener) {
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String name, boolean flag, ConfigSource config) {
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x3402);
        // The incoming name is not used; the query runs under a name decoded from a fixed string,
        // with the flag and config passed through.
        RequestCache.queryNetwork(this.cache, StringDecryptor.decryptMix("PdfBF", seed), flag, (short) 0, config);
        AccountsResponse onlineResultsFragment = new AccountsResponse(config);
        this.listener.onStatus(onlineResultsFragment);
    }

    @Override
    public void requestTransfer(String name, ConfigSource config, String target, String extra) {
        // The result is passed on even if it is null; the relay does no checking of its own.
        ResultWrapper result = RequestCache.submitSync(this.cache, name, target, config, extra);
        this.listener.onMessage(target, result);
    }
}
