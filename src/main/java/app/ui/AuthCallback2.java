/*
 * Passes transfer callbacks on to ApiClient2 calls, and hands each result to a ResultCallback16.
 */
package app.ui;

public class AuthCallback2 implements TransferCallback2 {
    public final ApiClient2 bridge;
    public final ResultCallback16 listener;

    public AuthCallback2(ApiClient2 apiClient, ResultCallback16 resultCallback) {
        this.bridge = apiClient;
        this.listener = resultCallback;
    }

    @Override
    public void completeTransfer(String name, boolean flag, ConfigSource configSource) {
        // Sends the flag with a derived label and a zero short. It then reports a MediaSettings
        // built on the same config source. The name argument is not used on this path.
        ApiClient2.sendFlaggedW(this.bridge, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ -32036)), flag, (short) 0, configSource);
        this.listener.onResult(new MediaSettings(configSource));
    }

    @Override
    public void requestTransfer(String name, ConfigSource configSource, String tag, String value) {
        // Whatever sendTaggedW returns becomes the named result, keyed by the same tag that was
        // sent.
        this.listener.onNamedResult(tag, ApiClient2.sendTaggedW(this.bridge, name, tag, configSource, value));
    }
}
