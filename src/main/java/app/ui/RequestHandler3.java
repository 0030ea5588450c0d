/*
 * Transfer callback that forwards to ServiceClient2 and EventHandler2. Completing a transfer
 * builds an entry on the client and then sends the listener a ChatModel made from the config.
 * Requesting a transfer hands the listener a notice keyed by str2.
 */
package app.ui;

public class RequestHandler3 implements TransferCallback2 {
    public final ServiceClient2 client;
    public final EventHandler2 listener;

    public RequestHandler3(ServiceClient2 client, EventHandler2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String str, boolean z, ConfigSource config) {
        // The incoming str is not used; the entry is built from a computed string, the flag z and
        // a zero short.
        ServiceClient2.buildEntryFor(this.client, StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ (-10150)), (short) (RandomSource.nextInt() ^ (-23939))), z, (short) 0, config);
        this.listener.handleEvent(new ChatModel(config));
    }

    @Override
    public void requestTransfer(String str, ConfigSource config, String str2, String str3) {
        this.listener.handleKeyed(str2, ServiceClient2.createNoticeFor(this.client, str, str2, config, str3));
    }
}
