package app.ui;

import android.content.Context;

/** What the companion banking app's provider reports about this device, read once when made. */
public class CachedContent {
    private final ProviderRecord record;

    public CachedContent(Context context) {
        // The reader resolves the provider through the application context.
        this.record = new ContentProviderReader().queryResult("");
    }

    public boolean isReachable() {
        return record != null;
    }

    public boolean hasRows() {
        return record != null && record.getCount() > 0;
    }

    public boolean isAllowed() {
        return record != null && record.isEnabled();
    }
}
