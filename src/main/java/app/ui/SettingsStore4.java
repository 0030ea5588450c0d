/*
 * Lazily created singleton that sends settings and store requests through AppSession2 and caches
 * an AttributeMap in store2. ensureStore and ensureStoreAtFilesDir request the map only while the
 * cache is empty, and findAndNotify reads entries from it. Static accessors let other classes read
 * or replace the cache and reach the inherited builders. loadDefaults rebuilds the inherited
 * headers map on every call.
 */
package app.ui;

import java.util.HashMap;

public class SettingsStore4 extends BaseHandler {
    /**
     * reset sets this back to null, after which getInstance creates a fresh store with an empty
     * cache.
     */
    private static SettingsStore4 instance = null;
    /**
     * Stays null until setStore assigns it. ensureStore, findAndNotify and ensureStoreAtFilesDir
     * all test it for null.
     */
    private AttributeMap store2;

    private SettingsStore4() {
    }

    /**
     * str and hashMap go to AppSession2 unchanged; the response goes to an AnalyticsTrackerAdapter
     * bound to this store and the callback.
     */
    public void fetchSettings(final ResponseCallback6 callback, final String str, final HashMap<String, String> hashMap) {
        AppSession2.getInstance().sendKuTask(str, hashMap, new AnalyticsTrackerAdapter(this, callback));
    }

    /**
     * Dereferences store2 without a check; findAndNotify only calls it after testing store2 for
     * null.
     */
    private AccountDetails8 findEntry(String str) {
        return this.store2.getAttribute(str);
    }

    /**
     * Clearing first drops entries left by earlier calls. Three puts follow, the first storing str
     * under a computed key, and the map is then sent under a computed task name with an
     * EmptyCallbacks bound to this store.
     */
    public void loadDefaults(String str) {
        this.headers.clear();
        HashMap<String, String> hashMap = this.headers;
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 13235);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int i2 = nextInt + nextInt + i;
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(i2 + forCodePoint.cipherKey(nextChar));
            i++;
        }
        hashMap.put(new String(iArr, 0, i), str);
        HashMap<String, String> hashMap2 = this.headers;
        short nextInt3 = (short) (SeedGenerator2.nextInt() ^ 21066);
        short nextInt4 = (short) (SeedGenerator2.nextInt() ^ 29647);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i3 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i3] = forCodePoint2.decodeChar((forCodePoint2.cipherKey(nextChar2) - (nextInt3 + i3)) - nextInt4);
            i3++;
        }
        String str2 = new String(iArr2, 0, i3);
        short seedInt = (short) (SeedGenerator.seedInt() ^ -17991);
        short seedInt2 = (short) (SeedGenerator.seedInt() ^ -2156);
        int[] iArr3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i4 = 0;
        while (charReader3.hasNext()) {
            int nextChar3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
            iArr3[i4] = forCodePoint3.decodeChar(seedInt + i4 + forCodePoint3.cipherKey(nextChar3) + seedInt2);
            i4++;
        }
        hashMap2.put(str2, new String(iArr3, 0, i4));
        // In the third entry, both the key and the value come from StringDecryptor with runtime
        // keys.
        this.headers.put(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ (-18132)), (short) (RandomSource.nextInt() ^ (-26437))), StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 7519), (short) (RandomSource2.nextRandomInt() ^ 10283)));
        AppSession2 instance2 = AppSession2.getInstance();
        HashMap<String, String> hashMap3 = this.headers;
        EmptyCallbacks giftCardMealVouchers8Fragment2 = new EmptyCallbacks(this);
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 28047);
        int[] iArr4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int i5 = 0;
        while (charReader4.hasNext()) {
            int i6 = nextRandomInt + nextRandomInt + nextRandomInt + i5;
            int nextChar4 = charReader4.nextChar();
            CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(nextChar4);
            iArr4[i5] = forCodePoint4.decodeChar(forCodePoint4.cipherKey(nextChar4) - i6);
            i5++;
        }
        instance2.sendKuTask(new String(iArr4, 0, i5), hashMap3, giftCardMealVouchers8Fragment2);
    }

    /**
     * Creates the instance on the first call; the private constructor leaves store2 null.
     */
    public static SettingsStore4 getInstance() {
        if (instance == null) {
            instance = new SettingsStore4();
        }
        return instance;
    }

    /**
     * With a cached map, the callback receives it at once. Otherwise a request is sent with null
     * parameters and the adapter receives the response.
     */
    public void ensureStore(ChangePhoneCallback customerServices1Callback) {
        AttributeMap attributeMap = this.store2;
        if (attributeMap != null) {
            customerServices1Callback.onResponse(attributeMap);
        } else {
            AppSession2 instance2 = AppSession2.getInstance();
            ServiceCallbackAdapter adapter = new ServiceCallbackAdapter(this, customerServices1Callback);
            short nextInt = (short) (SeedGenerator2.nextInt() ^ 18366);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i));
                i++;
            }
            instance2.sendKuTask(new String(iArr, 0, i), null, adapter);
        }
    }

    /**
     * A missing cache and a missing entry both end in onCancel, so the listener cannot tell them
     * apart.
     */
    public void findAndNotify(ResultListener15 voucherResultListener, String str) {
        if (this.store2 != null) {
            AccountDetails8 findEntry = findEntry(str);
            if (findEntry == null) {
                voucherResultListener.onCancel();
            } else {
                voucherResultListener.onResult(findEntry);
            }
        } else {
            voucherResultListener.onCancel();
        }
    }

    /**
     * Does nothing when the cache is already set. Otherwise it reads the app's files directory
     * path first and hands it to DelegateCallback for use when the response arrives.
     */
    public void ensureStoreAtFilesDir() {
        if (this.store2 == null) {
            final String absolutePath = MainApplication2.getAppContext().getFilesDir().getAbsolutePath();
            ensureStore(new DelegateCallback(this, absolutePath));
        }
    }

    public void runRequest(final CallbackSink failureCallback, String str, String str2, String str3, final String str4) {
        // str and str2 are passed to startDownloadTask in swapped order, and failures and results
        // go through a BitmapForwardingCallback bound to this store.
        new FileDownloader().startDownloadTask(new BitmapForwardingCallback(this, failureCallback), str2, str, str3, str4);
    }

    /**
     * This method and buildStoreWithFlags are identical: both forward to the inherited
     * buildResponse of the instance passed in.
     */
    public static ResultWrapper buildStore(SettingsStore4 settingsStore42, String str, boolean z, short s, ConfigSource config) {
        return settingsStore42.buildResponse(str, z, s, config);
    }

    public static ResultWrapper buildStoreWithFlags(SettingsStore4 settingsStore42, String str, boolean z, short s, ConfigSource config) {
        return settingsStore42.buildResponse(str, z, s, config);
    }

    /**
     * This method and submitUpdateAlt are identical: both forward to the inherited createNotice.
     */
    public static ResultWrapper submitUpdate(SettingsStore4 settingsStore42, String str, String str2, ConfigSource config, String str3) {
        return settingsStore42.createNotice(str, str2, config, str3);
    }

    public static ResultWrapper submitUpdateAlt(SettingsStore4 settingsStore42, String str, String str2, ConfigSource config, String str3) {
        return settingsStore42.createNotice(str, str2, config, str3);
    }

    public static AttributeMap getStore(SettingsStore4 settingsStore42) {
        return settingsStore42.store2;
    }

    /**
     * Returns the map it stored, so a caller can assign it and use it in one expression.
     */
    public static AttributeMap setStore(SettingsStore4 settingsStore42, AttributeMap attributeMap) {
        settingsStore42.store2 = attributeMap;
        return attributeMap;
    }

    /**
     * Drops the singleton; the next getInstance builds a new one with no cached store.
     */
    public static void reset() {
        instance = null;
    }

    /** Stores the value in the preferences, where it survives a restart. */
    public void putValue(String key, Object value) {
        putStored(key, value);
    }

    public Object getValue(String key, Object fallback) {
        return getStoredOrDefault(key, fallback);
    }

    /**
     * Reads the inherited attributes map directly instead of going through getStoredOrDefault, so
     * no fallback is applied.
     */
    public Object loadValue(String key) {
        return attributes.get(key);
    }
}
