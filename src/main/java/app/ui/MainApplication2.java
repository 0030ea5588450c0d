/*
 * Application subclass that sets up process-wide state at start-up, builds the payment session on
 * request and wipes user data on logout. onCreate fixes the static context, the record database,
 * the settings cache, a periodic timer and an accessibility listener; initialize turns stored
 * settings into a request config, wraps it in a PaymentRequest, hands that to AppSession2 and
 * keeps the resulting singleton. verifySession clears the stored session and, if that throws,
 * falls back to logoutAndRedirect, which resets the database and deletes files from disk. Most of
 * the one-line methods near the end forward to a few setters and getters: three boolean flags, the
 * accessibility state, the cache map and the message relay.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.accessibility.AccessibilityManager;

import androidx.multidex.MultiDex;

import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

import java.io.File;
import java.net.Authenticator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MainApplication2 extends MainApplication implements SessionFlags {

    /**
     * Static so code without a Context can reach the application; it is null until onCreate runs.
     */
    private static Context appContext;
    /**
     * Filled by initialize and set back to null by clearAppData, so the getters that read it
     * return null outside a built session.
     */
    private AppSession2 sessionManager = null;
    private boolean uiBlocked = false;
    private MessageRelay sessionInfo;
    private PeriodicTimer heartbeat;
    private RecordDatabase sessionHelper;
    private boolean paused = false;
    private boolean reconnecting = false;
    private boolean accessibilityEnabled = false;
    private boolean initialized = false;
    /**
     * Handed to the periodic timer in onCreate.
     */
    private IndexListener accessibilityListener = new ActivityNavigator(this);

    /**
     * Needs AppSession2.init to have run first, since it registers the relay on that singleton;
     * initialize keeps this order.
     */
    private void initSession() {
        sessionInfo = new MessageRelay(cache);
        AppSession2.getInstance().setCallback(sessionInfo);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void redirectLogout(MainApplication2 application, Context context, boolean showMessage) {
        application.logoutAndRedirect(context, showMessage);
    }

    /**
     * Steps run in order: drop the session manager, reset and close the database, delete the
     * parent directory of the files directory, then destroy the record database. Any exception is
     * reported and skips every step after it.
     */
    public void clearAppData(Context context) {
        setSessionManager(null);
        RecordStore dbHelper = new RecordStore(context);
        try {
            dbHelper.openWritable();
            dbHelper.resetDatabase(context);
            dbHelper.close2();

            // Delete physical files
            File appDir = context.getFilesDir().getParentFile();
            LogUtil.info(appName, StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9a21)) + appDir.getPath());
            // This deletes everything under the parent of the files directory, not only the files
            // directory itself.
            deleteRecursively(appDir);
            sessionHelper.destroy();
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    /**
     * With showMessage false, only the data is cleared. An Activity of type BaseActivity shows the
     * message itself; any other context leads to the login screen being started with CLEAR_TOP.
     */
    private void logoutAndRedirect(Context context, boolean showMessage) {
        clearAppData(context);
        
        if (!showMessage) {
            return;
        }
        
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showMessage(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x1355)));
        } else {
            Intent intent = new Intent(context, AlterUserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Takes the host from StringConstants only when the label and value lists are the same length
     * and index is below that length; otherwise it logs and uses a fallback string. When the host
     * contains the marker string, only the text before the first '.' is returned, so
     * "alpha.example" becomes "alpha".
     */
    private String resolveHost(int index) {
        int labelCount = StringConstants.labelCount();
        int valueCount = StringConstants.valueCount();
        String serverHostString;
        if (valueCount == labelCount && index < valueCount) {
            serverHostString = StringConstants.valueAt(index);
        } else {
            short logKey = (short) (SeedGenerator2.nextInt() ^ 0x1f46);
            short logKey2 = (short) (SeedGenerator2.nextInt() ^ 0x14a3);
            int[] logCodes = new int["".length()];
            CodePointIterator logReader = new CodePointIterator("");
            int logLength = 0;
            while (logReader.hasNext()) {
                int codePoint = logReader.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                logCodes[logLength] = codec.fromOffset(codec.toOffset(codePoint) - (logKey + logLength) + logKey2);
                logLength++;
            }
            LogUtil.verbose(appName, new String(logCodes, 0, logLength));
            serverHostString = StringDecryptor.decryptPair("", (short) (RandomSource2.nextRandomInt() ^ 0x7858), (short) (RandomSource2.nextRandomInt() ^ 0x3c5));
        }
        
        if (serverHostString.contains(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x383a)))) {
            return serverHostString.substring(0, serverHostString.indexOf('.'));
        }
        
        return serverHostString;
    }

    /**
     * Children are deleted before their directory, since File.delete removes a directory only when
     * it is empty. The result of delete is ignored, so a file that cannot be removed stays without
     * any error.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Sets two system properties first, then installs AppAuthenticator as the process-wide default
     * for java.net authentication.
     */
    private void configureAuthenticator() {
        short nameKey = (short) (SeedGenerator.seedInt() ^ 0xffffb7f4);
        int[] nameCodes = new int["".length()];
        CodePointIterator nameReader = new CodePointIterator("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            nameCodes[nameLength] = codec.fromOffset(codec.toOffset(codePoint) - (nameKey + nameKey + nameLength));
            nameLength++;
        }
        // Each of these loops builds a string code point by code point, shifting each one by a key
        // and its position.
        System.setProperty(new String(nameCodes, 0, nameLength), "");

        short propertyKey = (short) (SeedGenerator.seedInt() ^ 0xffff92f1);
        int[] propertyCodes = new int["".length()];
        CodePointIterator propertyReader = new CodePointIterator("");
        int propertyLength = 0;
        while (propertyReader.hasNext()) {
            int codePoint = propertyReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            propertyCodes[propertyLength] = codec.fromOffset(propertyKey + propertyLength + codec.toOffset(codePoint));
            propertyLength++;
        }
        String propertyName = new String(propertyCodes, 0, propertyLength);

        short valueKey = (short) (RandomSource.nextInt() ^ 0xffffa254);
        int[] valueCodes = new int["".length()];
        CodePointIterator valueReader = new CodePointIterator("");
        int valueLength = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            valueCodes[valueLength] = codec.fromOffset(codec.toOffset(codePoint) - (valueKey + valueLength));
            valueLength++;
        }
        System.setProperty(propertyName, new String(valueCodes, 0, valueLength));
        Authenticator.setDefault(new AppAuthenticator(this));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }

    /**
     * Builds the config, wraps it in a PaymentRequest, rewrites a part of the handler's base URL,
     * and builds a callback from that URL, the handler's endpoint and policy. Only then does it
     * call AppSession2.init, initSession and setSessionManager, since the last two read the
     * singleton that init sets up. Calling it again builds and registers a fresh session.
     */
    public void initialize(Context context) {
        RequestOptions handlerOptions = RequestOptions.DEFAULT;
        RequestConfig config = buildSessionConfig();
        PaymentRequest sessionRequest = new PaymentRequest(context, handlerOptions, config);
        
        String baseUrl = sessionRequest.getHandler().getBaseUrl();
        short hostKey = (short) (RandomSource2.nextRandomInt() ^ 0x2b1);
        int[] hostCodes = new int["".length()];
        CodePointIterator hostReader = new CodePointIterator("");
        int hostLength = 0;
        while (hostReader.hasNext()) {
            int codePoint = hostReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            hostCodes[hostLength] = codec.fromOffset(hostKey + hostKey + hostLength + codec.toOffset(codePoint));
            hostLength++;
        }
        // Every occurrence of the built host string in the base URL is replaced.
        baseUrl = baseUrl.replace(new String(hostCodes, 0, hostLength),
                StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffe634),
                        (short) (SeedGenerator.seedInt() ^ 0xffffd6ea)));

        String encryptedApiKey = sessionRequest.getHandler().getEndpoint();
        ServerAddress serviceConstants = sessionRequest.getHandler().getPolicy();

        short callbackKey = (short) (SeedGenerator2.nextInt() ^ 0x2d26);
        short callbackKey2 = (short) (SeedGenerator2.nextInt() ^ 0x52f3);
        int[] callbackCodes = new int["".length()];
        CodePointIterator callbackReader = new CodePointIterator("");
        int callbackLength = 0;
        while (callbackReader.hasNext()) {
            int codePoint = callbackReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            callbackCodes[callbackLength] = codec.fromOffset(callbackKey + callbackLength + codec.toOffset(codePoint) + callbackKey2);
            callbackLength++;
        }
        String callbackValue = new String(callbackCodes, 0, callbackLength);
        
        TransactionDetails2 callback = new TransactionDetails2(baseUrl, callbackValue, encryptedApiKey, serviceConstants, 100);
        sessionRequest.setCallback(callback);
        AppSession2.init(sessionRequest);
        initSession();
        setSessionManager(AppSession2.getInstance());
        SessionConfig3.getInstance();
        // The inherited session store is handed to the settings singleton after the session is up.
        SessionConfig3.setConfig(sessionStore);

    }

    /**
     * Reads the first stored source, at index 0, for the base URL, the content type and the
     * headers. When no content type is stored, a built default is used; either way it is logged
     * and put in the cache. The base URL, with a prefix removed, is the start of the scheme,
     * authority and path values, each with its own suffix.
     */
    private RequestConfig buildSessionConfig() {
        SettingsStore2 storeHandler = new SettingsStore2(getBaseContext());
        StoreRequestPair hostConfig = storeHandler.getStore().getSource(0);
        
        String baseUrl = hostConfig.getString(SettingsStore2.sourceKey);
        String octetStreamType = hostConfig.getString(SettingsStore2.pathKey);
        
        ConcurrentHashMap<String, List<String>> headers = storeHandler.mapValues(hostConfig);
        
        // Fall back to a default value when none is stored
        if (octetStreamType == null) {
            short defaultKey = (short) (SeedGenerator2.nextInt() ^ 0x7d67);
            int[] defaultCodes = new int["".length()];
            CodePointIterator defaultReader = new CodePointIterator("");
            int defaultLength = 0;
            while (defaultReader.hasNext()) {
                int codePoint = defaultReader.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                defaultCodes[defaultLength] = codec.fromOffset(defaultKey + defaultKey + defaultKey + defaultLength + codec.toOffset(codePoint));
                defaultLength++;
            }
            octetStreamType = new String(defaultCodes, 0, defaultLength);
        }

        short logKey = (short) (SeedGenerator.seedInt() ^ 0xffffe003);
        int[] logCodes = new int["".length()];
        CodePointIterator logReader = new CodePointIterator("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            logCodes[logLength] = codec.fromOffset(codec.toOffset(codePoint) - (logKey + logKey + logLength));
            logLength++;
        }
        LogUtil.warning(appName, new String(logCodes, 0, logLength) + octetStreamType);
        // Keep the value in the cache
        cache.put(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2034)), octetStreamType);

        short prefixKey = (short) (RandomSource2.nextRandomInt() ^ 0xa2a);
        int[] prefixCodes = new int["".length()];
        CodePointIterator prefixReader = new CodePointIterator("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            prefixCodes[prefixLength] = codec.fromOffset(codec.toOffset(codePoint) - (prefixKey + prefixLength));
            prefixLength++;
        }
        
        // Construct full base and paths
        String base = baseUrl.replace(new String(prefixCodes, 0, prefixLength), "");
        String scheme = base + StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff9894));
        String authority = base + StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x4173), (short) (SeedGenerator2.nextInt() ^ 0x3b57));
        String path = base + StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffc4c8),
                (short) (SeedGenerator.seedInt() ^ 0xffffe6bf));

        RequestBuilder2 requestBuilder = new RequestBuilder2()
                .setScheme(scheme) 
                .setAuthority(authority) 
                .setPath(path)
                .setBody(null)
                .setContentType(octetStreamType);

        short methodKey = (short) (SeedGenerator.seedInt() ^ 0xfffffc63);
        short methodKey2 = (short) (SeedGenerator.seedInt() ^ 0xfffff092);
        int[] methodCodes = new int["".length()];
        CodePointIterator methodReader = new CodePointIterator("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            methodCodes[methodLength] = codec.fromOffset(codec.toOffset(codePoint) - (methodKey + methodLength) + methodKey2);
            methodLength++;
        }

        return requestBuilder
                .setMethod(new String(methodCodes, 0, methodLength))
                .setAcceptType(StringDecryptor.decryptPair("", (short) (SeedGenerator.seedInt() ^ 0xffff80e6), (short) (SeedGenerator.seedInt() ^ 0xffffaf44)))
                .setHeaders(headers)
                .build();
    }

    private void setSessionManager(AppSession2 sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Only changes are reported through this listener and the current state is not read here, so
     * accessibilityEnabled stays false until the first change arrives.
     */
    private void registerAccessibilityListener() {
        AccessibilityManager.AccessibilityStateChangeListener listener = this::setAccessibilityEnabled;
        short serviceKey = (short) (SeedGenerator.seedInt() ^ 0xffffee46);
        int[] serviceCodes = new int["".length()];
        CodePointIterator serviceReader = new CodePointIterator("");
        int serviceLength = 0;
        while (serviceReader.hasNext()) {
            int codePoint = serviceReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            serviceCodes[serviceLength] = codec.fromOffset(serviceKey + serviceKey + serviceKey + serviceLength + codec.toOffset(codePoint));
            serviceLength++;
        }
        ((AccessibilityManager) getSystemService(new String(serviceCodes, 0, serviceLength)))
                .addAccessibilityStateChangeListener(listener);
    }

    public boolean isAccessibilityEnabled() {
        return accessibilityEnabled;
    }

    /**
     * Each change is logged together with the new value.
     */
    public void setAccessibilityEnabled(boolean enabled) {
        this.accessibilityEnabled = enabled;
        LogUtil.warning(appName,
                StringDecryptor.decryptPair("", (short) (RandomSource.nextInt() ^ 0xffffcea3),
                        (short) (RandomSource.nextInt() ^ 0xffffe7f8)) + enabled);
    }

    // Set when a screen sends the customer back to the home screen, so the next screen knows why it opened.
    private boolean navigatingHome;

    public void setNavigatingHome(boolean state) {
        this.navigatingHome = state;
    }

    public boolean isNavigatingHome() {
        return navigatingHome;
    }

    public void setReconnecting(boolean state) {
        this.reconnecting = state;
    }

    public void setPaused(boolean state) {
        this.paused = state;
    }

    public void setUiBlocked(boolean state) {
        this.uiBlocked = state;
    }

    /**
     * True only when the session is not secure and it is the first launch.
     */
    public boolean isSessionActive() {
        AppSession2 session = AppSession2.getInstance();
        return !session.isSecure() && session.isFirstLaunch();
    }

    /**
     * The callback, made from this application, the context and showMessage, is set as the
     * session's completion before clearSession runs. Any exception along the way is reported and
     * falls back to a full logout with the same showMessage.
     */
    public void verifySession(Context context, boolean showMessage) {
        ContextCallback callback = new ContextCallback(this, context, showMessage);

        short stateKey = (short) (RandomSource2.nextRandomInt() ^ 0x232);
        int[] stateCodes = new int["".length()];
        CodePointIterator stateReader = new CodePointIterator("");
        int stateLength = 0;
        while (stateReader.hasNext()) {
            int codePoint = stateReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            stateCodes[stateLength] = codec.fromOffset(stateKey + stateKey + stateKey + stateLength + codec.toOffset(codePoint));
            stateLength++;
        }
        String stateName = new String(stateCodes, 0, stateLength);

        try {
            // The state entry is written as 0 and then clearAll runs on the whole store.
            sessionStore.put(stateName, 0);
            sessionStore.clearAll();
            AppSession2 manager = AppSession2.getInstance();
            manager.setCompletion(callback);
            AppSession2.getInstance().clearSession();

        } catch (Exception e) {
            LogUtil.reportException(e);
            logoutAndRedirect(context, showMessage);
        }
    }

    /**
     * The login screen is started from the application, not from the activity, so NEW_TASK is
     * needed; the calling activity is then finished.
     */
    public void restartToLogin(Activity activity) {
        clearAppData(activity);
        startActivity(new Intent(activity, AlterUserActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static context is set first, since getAppContext and AppContextHolder hand it out.
        appContext = getApplicationContext();
        AppContextHolder.context = appContext;
        sessionHelper = RecordDatabase.getInstance(appContext);
        
        // The cache has to be loaded before the timer starts and before any session is built,
        // since initSession and buildSessionConfig both use it.
        cache = SettingsStore8.getInstanceWithContext(sessionStore).getValues();
        SettingsStore8.getInstance().loadDefaults();
        heartbeat = new PeriodicTimer(accessibilityListener);
        heartbeat.start();
        registerAccessibilityListener();
    }

    /**
     * The timer is stopped but not started again here, and defaults are loaded again after the
     * parent clears its cache.
     */
    @Override
    public void clearCache() {
        ActionDispatcher2.reset();
        FragmentNavigator.reset();
        
        if(heartbeat != null) {
            heartbeat.stop();
        }
        super.clearCache();
        // Reload defaults
        SettingsStore8.getInstance().loadDefaults();
    }

    /**
     * Null until initialize has run and again after clearAppData.
     */
    public AppSession2 getSessionManager() {
        return sessionManager;
    }

    public AppSession2 getSession() {
        return getSessionManager();
    }

    public AppSession2 getCurrent() {
        return getSessionManager();
    }

    /** Whether the device is online: the intro screen registers the device only then. */
    public boolean isChecked() {
        return AppSession2.getInstance().isNetworkAvailable();
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.reportException(e);
            return "";
        }
    }

    public MessageRelay getSessionInfo() {
        return sessionInfo;
    }

    /**
     * Reads an int from the session store, with 0 when the key is missing, and needs 5 or more.
     * Example: a stored 4 gives false; a missing entry gives 0 and so false.
     */
    public boolean hasPermissionLevel() {
        short levelKey = (short) (RandomSource.nextInt() ^ 0xffffe8ca);
        short levelKey2 = (short) (RandomSource.nextInt() ^ 0xffff8223);
        int[] levelCodes = new int["".length()];
        CodePointIterator levelReader = new CodePointIterator("");
        int levelLength = 0;
        while (levelReader.hasNext()) {
            int codePoint = levelReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            levelCodes[levelLength] = codec.fromOffset(codec.toOffset(codePoint) - (levelKey + levelLength) + levelKey2);
            levelLength++;
        }
        return ((int) sessionStore.get(
                new String(levelCodes, 0, levelLength),
                0
        )) >= 5;
    }

    // Screens call verifySession under these names: the user leaves for a fresh start.

    public void show(Context context, boolean showMessage) {
        verifySession(context, showMessage);
    }

    public void open(Context context, boolean showMessage) {
        verifySession(context, showMessage);
    }

    public void navigate(Context context, boolean showMessage) {
        verifySession(context, showMessage);
    }

    public void showDialog(Context context, boolean showMessage) {
        verifySession(context, showMessage);
    }

    public void startReRegistration(Context context, boolean showMessage) {
        verifySession(context, showMessage);
    }

    public void startReregistration(Context context, boolean showMessage) {
        verifySession(context, showMessage);
    }

    public void handleResult(Context context, boolean showMessage) {
        verifySession(context, showMessage);
    }

    public void onDialogConfirmed(Context context, boolean showMessage) {
        verifySession(context, showMessage);
    }

    // Screens that dropped their session build a new one under these names.

    public void attach(Context context) {
        // Both names run the whole initialize again, which builds and registers a new session.
        initialize(context);
    }

    public void release(Context context) {
        initialize(context);
    }

    public boolean isAccessibilityOn() {
        return isAccessibilityEnabled();
    }

    public PrefsStore getPrefsStore() {
        // Returns what the inherited getTracker returns.
        return getTracker();
    }

    // The relay that passes web-page and download events on to the session.

    public MessageRelay getRelay() {
        return getSessionInfo();
    }

    public MessageRelay getMessageRelay() {
        return getSessionInfo();
    }

    public MessageRelay relay() {
        return getSessionInfo();
    }

    public MessageRelay getReporter() {
        return getSessionInfo();
    }

    public boolean isEnabled() {
        return isAccessibilityEnabled();
    }

    // The payment screens set the three flags in the order uiBlocked, paused, reconnecting
    // under these names (compare PaymentReviewFragment2's submit).

    public void setEditable(boolean state) {
        setUiBlocked(state);
    }

    public void setProcessing(boolean state) {
        setPaused(state);
    }

    public void setLocked(boolean state) {
        setReconnecting(state);
    }

    public void setModeRetry(boolean state) {
        setUiBlocked(state);
    }

    public void setModeDialog(boolean state) {
        setPaused(state);
    }

    public void setModeLogin(boolean state) {
        setReconnecting(state);
    }
    // Flag setters some screens call with a single flag: busy/loading blocks the UI; a finished
    // top-up or a closed flow is recorded like the payment screens' second and third flags.

    public void showProgress(boolean state) {
        setUiBlocked(state);
    }

    public void setLoading(boolean state) {
        setUiBlocked(state);
    }

    public void setUpdated(boolean state) {
        setPaused(state);
    }

    public void setClosed(boolean state) {
        setReconnecting(state);
    }

    // PaymentSentActivity sets the first two flags in the payment screens' order.

    public void setBackEnabled(boolean state) {
        setUiBlocked(state);
    }

    public void setTitleEnabled(boolean state) {
        setPaused(state);
    }

    /** Screens ask this before announcing a picked date to the screen reader. */
    public boolean isActive() {
        return isAccessibilityEnabled();
    }

    // The shared parameter map (BaseActivity2.params) under the names adapters and screens use.

    public HashMap<Object, Object> getSessionData() {
        // These four getters and getFeatureFlags all return whatever getCache returns; only their
        // names differ.
        return getCache();
    }

    public HashMap<Object, Object> getDataStore() {
        return getCache();
    }

    public HashMap<Object, Object> getRegistry() {
        return getCache();
    }

    public HashMap<Object, Object> getPreferencesMap() {
        return getCache();
    }

    // The buy-it summary records a placed order like a finished top-up (setUpdated).
    public void setChanged(boolean state) {
        setPaused(state);
    }

    // The amount keyboard starts the session the way the launch does, and reads the shared flags.
    public void loadSession(Context context) {
        initialize(context);
    }

    public HashMap<Object, Object> getFeatureFlags() {
        return getCache();
    }

    // The intro screen sends this with the device details.
    public String getInputText() {
        // Gives the version name, or an empty string when the lookup fails.
        return getAppVersion();
    }

    // Whether the verification screen stays open once its request closes: during a first launch it does.
    public boolean getNavigator() {
        // True only when isSessionActive is true: a first launch with a session that is not
        // secure.
        return isSessionActive();
    }
}
