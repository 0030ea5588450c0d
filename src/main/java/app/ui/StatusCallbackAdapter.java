/*
 * Turns transfer callbacks into calls on a TokenStore and an EmailListener. completeTransfer first
 * dispatches the flag and config source through the store, then passes the config source to the
 * listener. requestTransfer forwards the store's dispatch result, along with the value, to the
 * listener.
 */
package app.ui;

public class StatusCallbackAdapter implements TransferCallback2
{
    public final TokenStore connection;
    public final EmailListener listener;
    
    public StatusCallbackAdapter(final TokenStore connection, final EmailListener listener) {
        this.connection = connection;
        this.listener = listener;
    }
    
    @Override
    public void completeTransfer(final String name, final boolean flag, final ConfigSource configSource) {
        TokenStore.dispatchFlagged(this.connection, StringDecryptor.decryptMix("", (short) (SeedProvider.seed() ^ 0xffffb361)), flag, (short)0, configSource);
        this.listener.onJsonReceived(configSource);
    }
    
    @Override
    public void requestTransfer(final String name, final ConfigSource configSource, final String value, final String extra) {
        this.listener.onEmailsUpdated(value, TokenStore.dispatchRequest(this.connection, name, value, configSource, extra));
    }
}
