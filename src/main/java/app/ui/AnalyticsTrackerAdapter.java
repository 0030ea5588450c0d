/*
 * Adapts TransferCallback2 calls into static SettingsStore4 operations, then reports each call to
 * the ResponseCallback6 listener with the ConfigSource turned into a string.
 */
package app.ui;

public class AnalyticsTrackerAdapter implements TransferCallback2 {

   public final SettingsStore4 analytics;
   public final ResponseCallback6 listener;

    public AnalyticsTrackerAdapter(SettingsStore4 analytics, ResponseCallback6 listener) {
        this.analytics = analytics;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String key, boolean value, ConfigSource error) {
        // The store is updated first, and only then is the listener told; String.valueOf gives
        // "null" when error is null.
        SettingsStore4.buildStore(analytics, key, value, (short) 0, error);
        final String errorMsg = String.valueOf(error);
        listener.onStatus(key, errorMsg);

    }

    @Override
    public void requestTransfer(String same, ConfigSource response, String prefix, String key) {
        // The wrapper returned by submitUpdate is passed to the listener together with the string
        // form of the response.
        final ResultWrapper wrapper = SettingsStore4.submitUpdate(analytics, same, prefix, response, key);
        final String errorStatus = String.valueOf(response);
        listener.onComplete(same, prefix, key, wrapper, errorStatus);
    }
}
