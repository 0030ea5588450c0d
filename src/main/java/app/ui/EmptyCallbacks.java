/*
 * Implements TransferCallback2 with both methods empty, so requests and completions are ignored;
 * it only keeps the SettingsStore4 passed in.
 */
package app.ui;

public class EmptyCallbacks implements TransferCallback2 {

    public final SettingsStore4 store;

    public EmptyCallbacks(SettingsStore4 store) {
        this.store = store;
    }

    @Override
    public void requestTransfer(String type, final ConfigSource records, final String reference, final String sessionId) {
    }

    @Override
    public void completeTransfer(String type, final boolean error, final ConfigSource records) {
    }
}
