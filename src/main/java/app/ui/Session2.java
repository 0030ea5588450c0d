/*
 * Handles the result of an account lookup for a WebBridge, serving a cached download when one
 * exists and otherwise starting a new one.
 */
package app.ui;

public class Session2 implements ResultListener15 {
    public final WebBridge bridge;

    public Session2(WebBridge webBridge) {
        this.bridge = webBridge;
    }

    @Override
    public void onResult(AccountDetails8 details) {
        StoragePaths cachedEntry = DownloadCache.getInstance().findCachedEntry(details);
        // A cached entry is dispatched at once, and no request is queued.
        if (cachedEntry != null) {
            WebBridge.dispatch(this.bridge, cachedEntry);
            return;
        }
        // On a cache miss, the latest entry becomes the bridge's current request and a reconnect
        // is triggered before the asynchronous download is queued.
        WebBridge.setCurrentRequest(this.bridge, DownloadCache.getInstance().getLatestEntry(details));
        WebBridge.triggerReconnect(this.bridge);
        DownloadCache.getInstance().enqueueAsync(details, new SessionListener3(this));
    }

    @Override
    public void onCancel() {
        // On cancel, dark mode is switched off before an address string built from a literal with
        // three times the key plus the index is shown.
        WebBridge.getHost(this.bridge).setDarkMode(false);
        SettingsScreen host = WebBridge.getHost(this.bridge);
        short seed = (short) (MaskSource.value() ^ 0xffffa5bc);
        int[] codes = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int length = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharCodec codec = CharCodec.forChar(unit);
            codes[length] = codec.encode(seed + seed + seed + length + codec.decode(unit));
            length++;
        }
        host.showAddress(new String(codes, 0, length));
    }
}
