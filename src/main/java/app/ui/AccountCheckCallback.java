/*
 * Wraps another TransferCallback6. A status change is decided by passing one field of the
 * ConfigSource response to CryptoSession's token test, which either reports success or reports
 * failure through the delegate's data callback. Loaded data passes straight through to the
 * delegate.
 */
package app.ui;

public class AccountCheckCallback implements TransferCallback6<ConfigSource> {

    public AccountCheckCallback(RequestRunner runner, TransferCallback6 callback) {
        this.store = runner;
        this.delegate = callback;
    }

    @Override
    public void onStatusChanged(boolean isChecked, ConfigSource response) {
        // The isChecked argument is ignored; only the token test on the response field picks the
        // branch. The response must be non-null, because getField is called on it.
        if (CryptoSession.getInstance().isValidTokenString(response.getField(StringDecryptor.unscramble("", (short) (SeedGenerator2.nextInt() ^ 0x2cb3))))) {
            this.delegate.onStatusChanged(true, null);
        } else {
            // On a failed check the delegate gets onDataLoaded with only the third argument set
            // and every other argument null.
            this.delegate.onDataLoaded(null, null, StringDecryptor.unmask("", (short) (RandomSource.randomSignedInt() ^ 0xffff904c)), null);
        }
    }

    @Override
    public void onDataLoaded(String str, String str2, String str3, ConfigSource response) {
        this.delegate.onDataLoaded(str, str2, str3, response);
    }

    public final RequestRunner store;

    public final TransferCallback6 delegate;
}
