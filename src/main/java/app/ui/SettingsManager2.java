/*
 * Process-wide singleton that holds account and server-derived settings on top of the inherited
 * attribute store and request headers. An account can be kept in a field (setAccount/getAccount)
 * or as a stored attribute (storeAccount/getSavedAccount). fetchAccount uses the saved attribute
 * when present and otherwise sends a request through AppSession2. submitPayments turns transfer
 * records into a numbered config array, puts its text into the shared headers and sends it. The
 * static helpers take an instance and forward to buildResponse, createNotice or the account
 * methods, so other classes can reach them.
 */
package app.ui;

import java.util.List;

public class SettingsManager2 extends BaseHandler {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static SettingsManager2 instance;
    /**
     * In-memory account, separate from the stored attribute: setAccount writes only this field,
     * and storeAccount writes only the attribute.
     */
    private MediaSettings account;

    /**
     * Identical in effect to completeRequest; both forward unchanged to buildResponse.
     */
    public static ResultWrapper executeRequestOf(SettingsManager2 manager, String key, boolean success, short code, ConfigSource data) {
        return manager.buildResponse(key, success, code, data);
    }

    public static ResultWrapper completeRequest(SettingsManager2 manager, String key, boolean success, short code, ConfigSource data) {
        return manager.buildResponse(key, success, code, data);
    }

    public static SettingsManager2 getInstance() {
        if (instance == null){
            instance = new SettingsManager2();
        }
        return instance;
    }

    /**
     * Writes the account into the inherited attribute store under a key assembled in the loop;
     * reset passes null here.
     */
    private void storeAccount(MediaSettings account){
        short key = (short) (PlayerState4.generateRandomValue() ^ 0x7683);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int idx = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            chars[idx] = type.decodeChar(type.cipherKey(ch) - (key + key + idx));
            idx++;
        }
        setAttribute(new String(chars, 0, idx), account);
    }

    public static MediaSettings getAccount(SettingsManager2 instance){
        return instance.account;
    }

    /**
     * Builds one ConfigSource per record, holding its label and its 1-based position. For example,
     * three records get positions 1, 2 and 3 in list order, and an empty list gives an empty
     * array.
     */
    private ConfigArray buildTransferItems(List<TransferRecord> items){
        ConfigArray items1 = new ConfigArray();
        for (int i=0; i < items.size(); i++) {
            ConfigSource e = new ConfigSource();
            TransferRecord item = items.get(i);
            String label = item.getLabel();
            short key1 = (short) (RandomSource.nextInt() ^ 0xffffb806);
            int[] chars1 = new int["".length()];
            CharReader reader1 = new CharReader("");
            int idx1 = 0;
            while (reader1.hasNext()) {
                int ch1 = reader1.nextChar();
                CodeUnitType type1 = CodeUnitType.forCodePoint(ch1);
                chars1[idx1] = type1.decodeChar(type1.cipherKey(ch1) - (key1 + key1 + key1 + idx1));
                idx1++;
            }
            e.putString(new String(chars1, 0, idx1), label);
            short key2 = (short) (RandomSource.nextInt() ^ 0xffffcc2d);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int idx2 = 0;
            while (reader2.hasNext()) {
                int ch2 = reader2.nextChar();
                CodeUnitType type2 = CodeUnitType.forCodePoint(ch2);
                chars2[idx2] = type2.decodeChar(key2 + key2 + key2 + idx2 + type2.cipherKey(ch2));
                idx2++;
            }
            e.putInt(new String(chars2, 0, idx2), i + 1);
            items1.addObject(e);
        }
        return items1;
    }

    public static ResultWrapper createResult(SettingsManager2 manager, String transactionId, String country, ConfigSource data, String amount) {
        return manager.createNotice(transactionId, country, data, amount);
    }

    public static void storeAccountOf(SettingsManager2 manager, MediaSettings account) {
        manager.storeAccount(account);
    }

    public static MediaSettings setAccount(SettingsManager2 manager, MediaSettings account) {
        manager.account = account;
        return account;
    }

    /**
     * Same forwarding as createResult; both call createNotice with identical arguments.
     */
    public static ResultWrapper wrapResult(SettingsManager2 manager, String transactionId, String country, ConfigSource data, String amount) {
        return manager.createNotice(transactionId, country, data, amount);
    }

    /**
     * The shared headers are cleared first, so nothing left from an earlier request is sent with
     * this one. The response is handled by RequestCallbacks2, built from this manager and the
     * listener.
     */
    public void submitPayments(List<TransferRecord> items, CompletionListener listener){
        headers.clear();
        String str = buildTransferItems(items).toString();
        headers.put(StringDecryptor.decryptRotStr("", (short) (RandomSource.nextInt() ^ 0xffffe4b5), (short) (RandomSource.nextInt() ^ 0xffffbbb0)), str);
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff9df5), (short) (SeedGenerator.seedInt() ^ 0xffff8628)), headers, new RequestCallbacks2(this, listener));
    }

    /**
     * Returns true only when server info exists, auto-renew is on, the user is a beta user, the
     * user is trusted and the account set holds exactly one item. For example, two accounts give
     * false even when every flag is set.
     */
    public boolean isEligible(){
        AppSettings session = getServerInfo();

        if (session == null || !session.isAutoRenew()) {
            return false;
        } else {
            boolean mobile = session.isBetaUser();
            boolean trusted = session.isTrusted();
            boolean singleAccount = getAccountSet().getItems().size() == 1;
            return mobile && singleAccount && trusted;
        }
    }

    /**
     * When attributes exist and an account is saved, that account becomes the current field value
     * and goes straight to the listener's onFailure without any request. Otherwise a request is
     * sent with no headers, and store is passed on to MessageCallback.
     */
    public void fetchAccount(boolean store, ResultCallback45 listener){
        if (attributes != null && getSavedAccount() != null) {
            account = getSavedAccount();
            listener.onFailure(account);
        } else {
            AppSession2 session = AppSession2.getInstance();
            MessageCallback callback = new MessageCallback(this, listener, store);
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x70dd);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int idx = 0;
            while (reader.hasNext()) {
                int ch = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                chars[idx] = type.decodeChar(type.cipherKey(ch) - (key + idx));
                idx++;
            }
            session.sendKuTask(new String(chars, 0, idx), null, callback);
        }
    }

    public MediaSettings getSavedAccount(){
        return (MediaSettings) getAttribute(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffb9ef)));
    }

    public AccountList getAccountSet(){
        return (AccountList) getAttribute(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe50a), (short) (SeedGenerator.seedInt() ^ 0xffffe6e3)));
    }

    /**
     * Requires getServerInfo to return a value; the result is that object's error count.
     */
    public int getStatusCode(){
        AppSettings settings = getServerInfo();
        return settings.getErrorCount();
    }

    public MediaSettings getSelectedAccount(){
        return (MediaSettings) getAttribute(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x34a4)));
    }

    /**
     * Reads a Boolean under a key assembled in the loop and passes false as the default for
     * getStoredOrDefault.
     */
    public boolean isBusy(){
        Boolean defValue = false;
        short key1 = (short) (PlayerState4.generateRandomValue() ^ 0x0ac2);
        short key2 = (short) (PlayerState4.generateRandomValue() ^ 0x20c2);
        int[] chars1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int idx1 = 0;

        while (reader1.hasNext()) {
            int ch1 = reader1.nextChar();
            CodeUnitType type1 = CodeUnitType.forCodePoint(ch1);
            chars1[idx1] = type1.decodeChar(key1 + idx1 + type1.cipherKey(ch1) - key2);
            idx1++;
        }

        String key = new String(chars1, 0, idx1);
        return (Boolean) getStoredOrDefault(key, defValue);
    }

    /**
     * Clears only the stored attribute; the account field set through setAccount is left as it
     * was.
     */
    public void reset(){
        storeAccount(null);
    }

    // Forgets the stored account before a new request starts, so that the next fetch is fresh.
    public void prepare() {
        reset();
    }

    /**
     * Writes straight into the inherited attributes map, so that map must already exist.
     */
    public void putValue(String key, Object value) {
        attributes.put(key, value);
    }
}
