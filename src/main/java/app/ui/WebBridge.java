package app.ui;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Timer;

/**
 * Presenter of the hybrid web screen (HybridWebViewFragment): finds the web bundle named by the
 * screen's url, waits for it to be downloaded or takes the cached copy, shows it, and answers the
 * page's calls to the server by running script callbacks in the page.
 */
public class WebBridge implements KeyValueStore2 {

    private static final String LOG_TAG = WebBridge.class.getSimpleName();

    // How long a bundle download may take before the newest copy on hand is shown instead.
    private static final long DOWNLOAD_TIMEOUT_MS = 30000L;

    private final SettingsScreen host;
    private final SettingsStore4 store;
    private final String url;
    private final HashMap<String, StatusInfo> channelStates = new HashMap<>();
    private String sessionId;
    private Timer timer = new Timer();
    private boolean active;
    private StoragePaths currentRequest;
    private StoragePaths shownModel;

    public WebBridge(SettingsScreen host, SettingsStore4 store, String url) {
        this.host = host;
        this.store = store;
        this.url = url;
        host.setPresenter(this);
    }

    @Override
    public void start() {
        sessionId = host.getEmail();
        host.setDarkMode(true);
        store.findAndNotify(new Session2(this), url);
    }

    /** Ready when no call of the page is waiting for its answer. */
    @Override
    public boolean isEmpty() {
        return channelStates.isEmpty();
    }

    /** The page was reloaded: its pending calls will never be answered. */
    @Override
    public void clearAll() {
        channelStates.clear();
        host.setDarkMode(false);
    }

    /** The MIME type of a bundle file, from its extension. */
    @Override
    public String getString(String extension) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType == null ? extension : mimeType;
    }

    /** A bundle file could not be served: tell the user the feature is not available. */
    @Override
    public void put(String message, String text) {
        LogUtil.warning(LOG_TAG, message);
        host.setDarkMode(false);
        host.showPhone(message);
    }

    /**
     * Takes over a navigation of the page when it is a call to the app rather than a page load.
     * Pages of the shown bundle and ordinary web addresses load as usual; any other scheme is a
     * call: the host names the server request, the first path segment the page's callback, and the
     * query parameters are sent with the request.
     */
    @Override
    public boolean saveIfPresent(String address, String scheme, String operation) {
        if (address == null || scheme == null || operation == null) {
            return false;
        }
        if (shownModel != null && shownModel.getBasePath() != null && address.startsWith(shownModel.getBasePath())) {
            return false;
        }
        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("about")
                || scheme.equalsIgnoreCase("data")) {
            return false;
        }
        Uri call = Uri.parse(address);
        String callback = call.getPathSegments().isEmpty() ? "" : call.getPathSegments().get(0);
        HashMap<String, String> params = new HashMap<>();
        for (String name : call.getQueryParameterNames()) {
            params.put(name, call.getQueryParameter(name));
        }
        channelStates.put(operation, new StatusInfo(callback, true, true));
        host.setDarkMode(true);
        store.fetchSettings(new ReplyHandler(this), operation, params);
        return true;
    }

    /** A call came back with a result code the page does not handle itself. */
    public void processUpdate(String resultCode, ResultWrapper result) {
        host.setDarkMode(false);
        host.showPair(resultCode, result == null ? "" : result.getMessage());
    }

    public static SettingsScreen getHost(WebBridge bridge) {
        return bridge.host;
    }

    public static HashMap<String, StatusInfo> getChannelStates(WebBridge bridge) {
        return bridge.channelStates;
    }

    public static String getSessionId(WebBridge bridge) {
        return bridge.sessionId == null ? "" : bridge.sessionId;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static Timer getTimer(WebBridge bridge) {
        return bridge.timer;
    }

    public static boolean isActive(WebBridge bridge) {
        return bridge.active;
    }

    public static boolean setActive(WebBridge bridge, boolean active) {
        bridge.active = active;
        return active;
    }

    public static StoragePaths getCurrentRequest(WebBridge bridge) {
        return bridge.currentRequest;
    }

    public static StoragePaths setCurrentRequest(WebBridge bridge, StoragePaths request) {
        bridge.currentRequest = request;
        return request;
    }

    /**
     * The script the page runs to receive an answer: its callback called with the payload (as a
     * string, or null), whether the call succeeded, and the status the app gives it.
     */
    public static String buildUrlFor(WebBridge bridge, String callback, String payload, boolean success, String status) {
        return callback + "(" + (payload == null ? "null" : JSONObject.quote(payload)) + ", " + success + ", "
                + JSONObject.quote(status == null ? "" : status) + ")";
    }

    /** Shows a downloaded or cached bundle. */
    public static void dispatch(WebBridge bridge, StoragePaths model) {
        bridge.shownModel = model;
        bridge.host.runOnUi(() -> {
            bridge.host.setDarkMode(false);
            bridge.host.showModel(model);
        });
    }

    /** A newer bundle is being downloaded: wait for it, but not longer than the time-out. */
    public static void triggerReconnect(WebBridge bridge) {
        bridge.active = false;
        bridge.timer.cancel();
        bridge.timer = new Timer();
        bridge.timer.schedule(new RefreshTimerTask2(bridge), DOWNLOAD_TIMEOUT_MS);
    }

    /** The download is over, one way or the other. */
    public static void triggerDisconnect(WebBridge bridge) {
        bridge.timer.cancel();
        bridge.host.runOnUi(() -> bridge.host.setDarkMode(false));
    }

    /** The bundle could not be had in time: say the feature is unavailable, as a missing bundle does. */
    public static void sendStatus(WebBridge bridge, StoragePaths failed) {
        if (failed != null) {
            LogUtil.warning(LOG_TAG, failed.getBasePath());
        }
        bridge.host.runOnUi(() -> bridge.host.showAddress(""));
    }
}
