package app.ui;

import java.util.HashMap;

public class EmptyChannel implements DataHandler {

    private final AppSession2 DelegateAS;
    public EmptyChannel(AppSession2 delegate) {
        DelegateAS = delegate;
    }

    @Override
    public void sendTask(String query, HashMap<String, String> map, BrowserCallback resultCallback) {
        DelegateAS.sendKuTask(query, map, new EventForwarder(this,resultCallback));
    }

    @Override
    public ConfigSource getConfig() {
        return null;
    }

    @Override
    public String getSecret() {
        return DelegateAS.getSecret();
    }

    @Override
    public byte[] encodeBytes(byte[] src, String key, String key2) {
        return new byte[0];
    }

    @Override
    public String getValue(String s, String s2) {
        return null;
    }

    @Override
    public void reset() { }

    @Override
    public void sendRequest(BaseRequest6 request, String tag, String param, char[] secret,
                    String query) { }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void setConsumer(Consumer2 listener) { }

    @Override
    public byte[] hashBytes(byte[] data) {
        return new byte[0];
    }

    @Override
    public byte[] deriveBytes(byte[] data, byte[] shared) {
        return new byte[0];
    }

    @Override
    public void clear() { }

    @Override
    public byte[] loadBytes(String tag) {
        return new byte[0];
    }

    @Override
    public void submitRequest(BaseRequest9 request, char[] tag,
                    String param) { }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return false;
    }

    @Override
    public String formatPair(String prefix, String prefix2) {
        return null;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void setChannelState(ChannelState listener) { }

    @Override
    public String lookup(String prefix) {
        return null;
    }

    @Override
    public byte[] encryptWithKey(byte[] src, byte[] key) {
        return new byte[0];
    }

    @Override
    public void setResultCallback(ResultCallback51 flowCallback) { }

    @Override
    public void applySettings(BaseSettings request, char[] key,
                    String query) { }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void transferBlocks(String query, String query2, HashMap<String, String> kv,
                    BlockSet list, TransferCallback2 callback, ServerAddress serverAddress) { }

    @Override
    public byte[] convertBytes(byte[] src, String mode) {
        return new byte[0];
    }

    @Override
    public void loadScreen(char[] tag, ScreenModel callback) { }

    @Override
    public void setOnceRunnable(OnceRunnable onceRunnable) { }

    @Override
    public OnceRunnable getOnceRunnable() {
        return null;
    }

    @Override
    public PaymentRequest getPaymentRequest() {
        return null;
    }

    @Override
    public void startCancellable(char[] tag, CancellableRequest listener) { }

    @Override
    public String compose(String query, String query2, String query3) {
        return null;
    }

    @Override
    public void saveSettings(char[] data, SettingsBase baseModel) { }

    @Override
    public byte[] randomBytes(int bytes) {
        return new byte[0];
    }

    @Override
    public void stop() { }

    @Override
    public void runRequest(char[] query, BaseRequest7 request) { }

    @Override
    public byte[] decodeBytes(byte[] value, String key, String param) {
        return new byte[0];
    }

    @Override
    public void sendWithId(AbstractRequest request, String id) { }

    @Override
    public String convertSecret(char[] value) {
        return null;
    }

    @Override
    public int getInt(String key, int defValue) {
        return 0;
    }

    @Override
    public void executeNetworkRequest(char[] tag, NetworkRequest param) { }

    @Override
    public byte[] decryptWithKey(byte[] key, byte[] func) {
        return new byte[0];
    }

    @Override
    public void putValue(String query, String id) { }

    @Override
    public void release() { }

    @Override
    public void applyOptions(String tag, String query, OptionsBase settings) { }

    @Override
    public void download(char[] value, String key, HashMap<String, String> kv,
                    TransferCallback2 callback) { }

    @Override
    public void attachController(BaseController request, String query, String query2, String query3) { }

    @Override
    public void upload(char[] bytes, String query, HashMap<String, String> kv,
                    TransferCallback2 callback) { }

    @Override
    public void register(String query, String query2, String query3, String query4) { }

    @Override
    public void transfer(String query, String query2, HashMap<String, String> kv,
                    TransferCallback2 callback, ServerAddress serverAddress) { }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String computeWithSecret(String ui, char[] primitive) {
        return null;
    }

    @Override
    public String query(String key, String query) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public byte[] unwrapKey(byte[] data, byte[] src) {
        return new byte[0];
    }

    @Override
    public void setTokenHolder(TokenHolder2 holder) { }

    @Override
    public byte[] wrapKey(byte[] src, byte[] key) {
        return new byte[0];
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void close() { }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public ChannelState getChannelState() {
        return null;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public boolean changeSecret(char[] value, char[] data, ConfigSource linkableSettings) {
        return false;
    }

    @Override
    public void dispatchRequest(BaseRequest4 request, String ui) { }

    @Override
    public boolean matches(String src, String value) {
        return false;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public Consumer2 getConsumer() {
        return null;
    }

    @Override
    public int compare(String query, String ui) {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void storeConfig(char[] query, ConfigSource data) { }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public boolean hasSession() {
        return false;
    }
}
