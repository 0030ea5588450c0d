/*
 * Declares a broad contract for one service object: requests in several shapes, byte-array
 * transforms, stored values, and connection and state flags. Most members are abstract. Only the
 * eight default methods carry code, and each passes its three arguments unchanged to sendBrowser.
 * An implementation therefore defines sendBrowser once, and every one of those aliases follows it.
 */
package app.ui;

import java.util.HashMap;

public interface DataHandler {

    void addCallback(ResultCallback51 resultCallback);

    String buildPath(String str, String str2, String str3);

    ConfigSource getConfig();

    int getCount();

    Consumer2 getConsumer();

    int getIndex();

    OnceRunnable getRunnable();

    String getToken();

    String getVersion();

    void handleResponse(ResponseHolder ResponseHolder);

    void initController(BaseController baseController, String str, String str2, String str3);

    boolean isConnected();

    boolean isEnabled();

    void notifyReady();

    boolean setFlag(String str, boolean z);

    int readInt(String str, int i);

    void setRunnable(OnceRunnable OnceRunnable);

    void setToken(TokenHolder2 tokenHolder);

    void submitOptions(String str, String str2, OptionsBase OptionsBase);

    byte[] encryptData(byte[] bArr, String str, String str2);
    /**
     * Deprecated, so calls to it produce compiler warnings. It takes two strings and returns a
     * string, unlike the byte-array encryptData above it.
     */
    @Deprecated
    String legacyEncode(String str, String str2);

    void clearCache();

    /**
     * This five-argument sendRequest is a separate overload from the three-argument default
     * sendRequest further down; the compiler picks between them by argument types.
     */
    void sendRequest(BaseRequest6 BaseRequest6, String str, String str2, char[] cArr, String str3);

    String formatValue(String str, String str2);

    byte[] hashBytes(byte[] bArr);

    byte[] signData(byte[] bArr, byte[] bArr2);

    void applySettings(BaseSettings BaseSettings, char[] cArr, String str);

    byte[] randomBytes(int i);

    void resetState();

    boolean isOnline();

    byte[] decryptData(byte[] bArr, String str, String str2);
    /**
     * Deprecated string-based counterpart to decryptData, with the same shape as legacyEncode.
     */
    @Deprecated
    String legacyDecode(String str, String str2);

    void applyScreen(char[] cArr, ScreenModel ScreenModel);

    String normalizeKey(String str);

    byte[] unmixBytes(byte[] bArr, byte[] bArr2);
    /**
     * Shares the (byte[], byte[]) signature with unmixBytes just above it and with wrapBytes and
     * unwrapBytes below.
     */
    byte[] mixBytes(byte[] bArr, byte[] bArr2);
    /**
     * Deprecated, so callers get compiler warnings; it returns an int computed from two strings.
     */
    @Deprecated
    int legacyHash(String str, String str2);

    void dispatchRequest(BaseRequest9 BaseRequest9, char[] cArr, String str);

    byte[] sealBytes(byte[] bArr, String str);

    void fetchData(char[] cArr, String str, HashMap<String, String> hashMap, TransferCallback2 transferCallback2);

    void applyConfig(char[] cArr, ConfigSource ConfigSource);

    void logEvent(String str, String str2, String str3, String str4);

    boolean hasPermission();

    void storeValue(String str, String str2);

    void sendBase4(BaseRequest4 BaseRequest4, String str);

    void processRequest(char[] cArr, BaseRequest7 BaseRequest7);

    void attachHeader(AbstractRequest abstractRequest, String str);

    void clearQueue();

    int getRetryCount();

    String readValue(String str, char[] cArr);

    boolean isSecure();

    void flushQueue();

    /**
     * Deprecated boolean check on two strings; calls to it produce compiler warnings.
     */
    @Deprecated
    boolean legacyCheck(String str, String str2);

    void connect(String str, String str2, HashMap<String, String> hashMap, BlockSet blockSet, TransferCallback2 transferCallback2, ServerAddress ServerAddress);

    String getLocale();

    String getRegion();

    ResponseHolder getResponse();

    PaymentRequest getPaymentRequest();

    /**
     * This five-argument request, which takes a TransferCallback2 and a ServerAddress, is a
     * different overload from the default request that takes a BrowserCallback.
     */
    void request(String str, String str2, HashMap<String, String> hashMap, TransferCallback2 transferCallback2, ServerAddress ServerAddress);

    void sendNetwork(char[] cArr, NetworkRequest NetworkRequest);

    void applyCancellable(char[] cArr, CancellableRequest CancellableRequest);

    byte[] loadBytes(String str);

    /**
     * The only abstract method behind the eight default aliases below, so changing its behavior
     * changes all of them at once.
     */
    void sendBrowser(String str, HashMap<String, String> hashMap, BrowserCallback BrowserCallback);
    // The screens' presenters send their requests under these names.
    default void sendRequest(String operation, HashMap<String, String> params, BrowserCallback callback) {
        sendBrowser(operation, params, callback);
    }

    default void send(String operation, HashMap<String, String> params, BrowserCallback callback) {
        sendBrowser(operation, params, callback);
    }

    /**
     * A pure alias for sendBrowser. It is told apart from the abstract request(String, String,
     * HashMap, TransferCallback2, ServerAddress) only by its parameter list.
     */
    default void request(String operation, HashMap<String, String> params, BrowserCallback callback) {
        sendBrowser(operation, params, callback);
    }

    default void postRequest(String operation, HashMap<String, String> params, BrowserCallback callback) {
        sendBrowser(operation, params, callback);
    }

    default void post(String operation, HashMap<String, String> params, BrowserCallback callback) {
        sendBrowser(operation, params, callback);
    }

    default void load(String operation, HashMap<String, String> params, BrowserCallback callback) {
        sendBrowser(operation, params, callback);
    }

    default void submit(String operation, HashMap<String, String> params, BrowserCallback callback) {
        sendBrowser(operation, params, callback);
    }

    /**
     * Despite its name, this forwards exactly like the other aliases and does nothing specific to
     * settings.
     */
    default void handleSettings(String operation, HashMap<String, String> params, BrowserCallback callback) {
        sendBrowser(operation, params, callback);
    }

    /**
     * Has the same parameter list as fetchData but is a separate abstract method, so
     * implementations must supply both.
     */
    void fetchWithCallback(char[] cArr, String str, HashMap<String, String> hashMap, TransferCallback2 transferCallback2);

    void applySettingsBase(char[] cArr, SettingsBase SettingsBase);

    boolean verifyConfig(char[] cArr, char[] cArr2, ConfigSource ConfigSource);

    void registerConsumer(Consumer2 consumer2);

    String decodeName(char[] cArr);

    boolean isActive();

    byte[] wrapBytes(byte[] bArr, byte[] bArr2);

    byte[] unwrapBytes(byte[] bArr, byte[] bArr2);

    boolean isReady();

}
