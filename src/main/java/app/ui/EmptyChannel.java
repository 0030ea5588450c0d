/*
 * Implements DataHandler around an AppSession2 but does real work in only two methods. getToken
 * asks the delegate for its secret, and sendBrowser hands browser requests to the delegate's
 * sendKuTask. Every other method ignores its arguments and does nothing, or returns null, 0, false
 * or a new empty byte array. Callers therefore get a neutral value instead of an exception and
 * must handle null or empty results themselves. The delegate is the only state held, so the
 * methods can be called in any order.
 */
package app.ui;

import java.util.HashMap;

// A channel with no secure session of its own: requests go out through the app session; the
// session's other services (keys, tokens, stored values) are not available here.
public class EmptyChannel implements DataHandler {

    /**
     * Session behind the two forwarding methods, set once in the constructor. The constructor does
     * not check it, so a null delegate only fails when getToken or sendBrowser runs.
     */
    private final AppSession2 delegate;

    public EmptyChannel(AppSession2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Drops the callback without storing it, so this class never invokes it; registerConsumer and
     * setRunnable discard their arguments the same way.
     */
    @Override
    public void addCallback(ResultCallback51 resultCallback) {
    }

    /**
     * Returns null for every input; buildPath composes nothing from str, str2 or str3.
     */
    @Override
    public String buildPath(String str, String str2, String str3) {
        return null;
    }

    @Override
    public ConfigSource getConfig() {
        return null;
    }

    /**
     * Returns 0, as getIndex and getRetryCount do, so a loop bounded by this count runs zero
     * times.
     */
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Consumer2 getConsumer() {
        return null;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public OnceRunnable getRunnable() {
        return null;
    }

    /**
     * Each call reads the secret from the delegate rather than caching it here, so the value
     * follows whatever the session currently holds.
     */
    @Override
    public String getToken() {
        return delegate.getSecret();
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public void handleResponse(ResponseHolder responseHolder) {
    }

    @Override
    public void initController(BaseController baseController, String str, String str2, String str3) {
    }

    /**
     * Reports not connected; isEnabled, isOnline, isActive, isReady, isSecure and hasPermission
     * also return false, so code gated on these checks skips its work.
     */
    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void notifyReady() {
    }

    /**
     * Ignores the flag and reports false, so a caller checking the result sees the write as not
     * applied.
     */
    @Override
    public boolean setFlag(String str, boolean z) {
        return false;
    }

    /**
     * Returns 0 even when the second argument carries a different fallback, e.g. readInt("k", 5)
     * gives 0, not 5.
     */
    @Override
    public int readInt(String str, int i) {
        return 0;
    }

    @Override
    public void setRunnable(OnceRunnable onceRunnable) {
    }

    @Override
    public void setToken(TokenHolder2 tokenHolder) {
    }

    @Override
    public void submitOptions(String str, String str2, OptionsBase optionsBase) {
    }

    /**
     * Returns a new zero-length array rather than null or the input; every byte-array method here
     * does the same, so results have length 0 but can be used without a null check.
     */
    @Override
    public byte[] encryptData(byte[] bArr, String str, String str2) {
        return new byte[0];
    }

    /**
     * Deprecated conversion that returns null for any input, as legacyDecode does.
     */
    @Override
    @Deprecated
    public String legacyEncode(String str, String str2) {
        return null;
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void sendRequest(BaseRequest6 baseRequest6, String str, String str2, char[] cArr, String str3) {
    }

    @Override
    public String formatValue(String str, String str2) {
        return null;
    }

    @Override
    public byte[] hashBytes(byte[] bArr) {
        return new byte[0];
    }

    @Override
    public byte[] signData(byte[] bArr, byte[] bArr2) {
        return new byte[0];
    }

    @Override
    public void applySettings(BaseSettings baseSettings, char[] cArr, String str) {
    }

    /**
     * The requested length is ignored: randomBytes(16) still returns an array of length 0.
     */
    @Override
    public byte[] randomBytes(int i) {
        return new byte[0];
    }

    @Override
    public void resetState() {
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public byte[] decryptData(byte[] bArr, String str, String str2) {
        return new byte[0];
    }

    @Override
    @Deprecated
    public String legacyDecode(String str, String str2) {
        return null;
    }

    @Override
    public void applyScreen(char[] cArr, ScreenModel screenModel) {
    }

    @Override
    public String normalizeKey(String str) {
        return null;
    }

    @Override
    public byte[] unmixBytes(byte[] bArr, byte[] bArr2) {
        return new byte[0];
    }

    @Override
    public byte[] mixBytes(byte[] bArr, byte[] bArr2) {
        return new byte[0];
    }

    /**
     * Returns 0 for any pair of strings, so equal and different inputs hash alike.
     */
    @Override
    @Deprecated
    public int legacyHash(String str, String str2) {
        return 0;
    }

    @Override
    public void dispatchRequest(BaseRequest9 baseRequest9, char[] cArr, String str) {
    }

    @Override
    public byte[] sealBytes(byte[] bArr, String str) {
        return new byte[0];
    }

    @Override
    public void fetchData(char[] cArr, String str, HashMap<String, String> hashMap, TransferCallback2 transferCallback2) {
    }

    @Override
    public void applyConfig(char[] cArr, ConfigSource configSource) {
    }

    @Override
    public void logEvent(String str, String str2, String str3, String str4) {
    }

    @Override
    public boolean hasPermission() {
        return false;
    }

    @Override
    public void storeValue(String str, String str2) {
    }

    @Override
    public void sendBase4(BaseRequest4 baseRequest4, String str) {
    }

    @Override
    public void processRequest(char[] cArr, BaseRequest7 baseRequest7) {
    }

    @Override
    public void attachHeader(AbstractRequest abstractRequest, String str) {
    }

    @Override
    public void clearQueue() {
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    /**
     * Returns null whatever key and char array are passed; nothing is read.
     */
    @Override
    public String readValue(String str, char[] cArr) {
        return null;
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public void flushQueue() {
    }

    @Override
    @Deprecated
    public boolean legacyCheck(String str, String str2) {
        return false;
    }

    /**
     * Accepts transferCallback2 but never calls it, so a caller waiting for completion gets no
     * signal; request, fetchData and fetchWithCallback behave the same.
     */
    @Override
    public void connect(String str, String str2, HashMap<String, String> hashMap, BlockSet blockSet, TransferCallback2 transferCallback2, ServerAddress serverAddress) {
    }

    @Override
    public String getLocale() {
        return null;
    }

    @Override
    public String getRegion() {
        return null;
    }

    /**
     * No response is held, so this returns null even after handleResponse was called with a
     * holder.
     */
    @Override
    public ResponseHolder getResponse() {
        return null;
    }

    @Override
    public PaymentRequest getPaymentRequest() {
        return null;
    }

    @Override
    public void request(String str, String str2, HashMap<String, String> hashMap, TransferCallback2 transferCallback2, ServerAddress serverAddress) {
    }

    @Override
    public void sendNetwork(char[] cArr, NetworkRequest networkRequest) {
    }

    @Override
    public void applyCancellable(char[] cArr, CancellableRequest cancellableRequest) {
    }

    @Override
    public byte[] loadBytes(String str) {
        return new byte[0];
    }

    /**
     * Passes str and hashMap unchanged to the delegate's sendKuTask and wraps browserCallback
     * together with this channel in an EventForwarder. This is the only method here through which
     * a caller's callback can be reached.
     */
    @Override
    public void sendBrowser(String str, HashMap<String, String> hashMap, BrowserCallback browserCallback) {
        delegate.sendKuTask(str, hashMap, new EventForwarder(this, browserCallback));
    }

    @Override
    public void fetchWithCallback(char[] cArr, String str, HashMap<String, String> hashMap, TransferCallback2 transferCallback2) {
    }

    @Override
    public void applySettingsBase(char[] cArr, SettingsBase settingsBase) {
    }

    /**
     * Returns false for any pair of char arrays and any config.
     */
    @Override
    public boolean verifyConfig(char[] cArr, char[] cArr2, ConfigSource configSource) {
        return false;
    }

    @Override
    public void registerConsumer(Consumer2 consumer2) {
    }

    @Override
    public String decodeName(char[] cArr) {
        return null;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public byte[] wrapBytes(byte[] bArr, byte[] bArr2) {
        return new byte[0];
    }

    @Override
    public byte[] unwrapBytes(byte[] bArr, byte[] bArr2) {
        return new byte[0];
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
