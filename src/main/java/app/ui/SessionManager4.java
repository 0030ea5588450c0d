/*
 * Process-wide holder of the signed-in session, built on BaseHandler's attributes map and headers.
 * Loaded responses are cached in attributes under keys built at run time. loadHome and loadAccount
 * answer from that cache when an entry exists and no refresh is asked for. Otherwise they send a
 * request through AppSession2 with a callback object that is given this manager. The current user
 * and profile live in two private fields that the static accessors read and write, each taking the
 * manager as its first argument. Other methods add device and login fields to request headers,
 * derive a registration state from stored values, and build passcode requests.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SessionManager4 extends BaseHandler {
    /**
     * Built once, when the class loads, and shared by every instance.
     */
    private static final String TAG = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x3cb3));
    /**
     * Set on the first getInstance call and returned by every later one.
     */
    private static SessionManager4 instance;
    /**
     * Profile last loaded or restored: loadAccount fills it from the cache, and saveProfile and
     * restoreProfile replace it.
     */
    private ProfileSettings3 currentClient;
    /**
     * User settings whose primary response loadHome replaces from the cache. It starts null, so
     * loadHome's cached path needs setCurrentUser to have run first.
     */
    private SettingsHolder3 currentUser;
    private final int STATE_A = 1;
    private final int STATE_B = 2;
    private final int STATE_C = 3;

    /**
     * Both fields start null until a load or a setter fills them.
     */
    public SessionManager4() {
        this.currentUser = null;
        this.currentClient = null;
    }

    /**
     * Turns the primary response's entries into a header map, grouping each account's token under
     * its user id, and hands the map to the application's handler. A null holder only writes a
     * verbose log and changes nothing. A holder whose primary part or entry list is null sends no
     * headers at all.
     */
    private void handleUserResponse(SettingsHolder3 holder) {
        if (holder == null) {
            short seed = (short) (RandomSource.nextInt() ^ 0xffff86eb);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                int encoded = type.decodeChar(index + seed + type.cipherKey(codePoint));
                chars[index] = encoded;
                index++;
            }
            LogUtil.verbose(new String(chars, 0, index), StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x1e)));
            return;
        }
        // Each key maps to a list so that repeated user ids keep every token: two entries with
        // user id u and tokens t1 and t2 give u mapped to [t1, t2].
        Map<String, List<String>> valueMap = new HashMap<>();
        if (holder.getPrimary() != null && holder.getPrimary().getEntries() != null) {
            Vector entries = holder.getPrimary().getEntries();
            for (int i = 0; i < entries.size(); i++) {
                // Every entry must be an AccountInfo, or the cast throws partway through the loop
                // and no headers are sent.
                AccountInfo account = (AccountInfo) entries.get(i);
                String key = account.getUserId();
                String value = account.getToken();
                String message = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff9fa2)) + StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x2ab2), (short) (RandomSource2.nextRandomInt() ^ 0x7b85));
                short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x5add);
                short seedPart2 = (short) (SeedGenerator2.nextInt() ^ 0x5a63);
                int[] chars2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int index2 = 0;
                while (reader2.hasNext()) {
                    int codePoint2 = reader2.nextChar();
                    CodeUnitType type2 = CodeUnitType.forCodePoint(codePoint2);
                    int encoded2 = type2.decodeChar(index2 + seed2 + type2.cipherKey(codePoint2) + seedPart2);
                    chars2[index2] = encoded2;
                    index2++;
                }
                LogUtil.warning(new String(chars2, 0, index2), message);
                // Get, create if absent, then put keeps the tokens for one id in the order their
                // entries appear.
                List<String> tokens = valueMap.get(key);
                if (tokens == null) {
                    tokens = new ArrayList<>();
                }
                tokens.add(value);
                valueMap.put(key, tokens);
            }
            // Sent once, after the whole entry list is grouped, so the handler receives a single
            // map per call.
            AppSession2.getInstance().getApplication().getHandler().putHeaders(valueMap);
        }
    }

    /**
     * Caches two things in attributes: the holder's primary response under one computed key, and a
     * new ProfileData carrying the tertiary part's handler under another. The payload must be a
     * SettingsHolder3 with a non-null tertiary part, or the cast or the getHandler call throws.
     */
    private void storeSession(Object payload) {
        SettingsHolder3 holder = (SettingsHolder3) payload;
        // The attributes map comes from BaseHandler and is the same map every cache reader in this
        // class looks in.
        Map<Object, Object> storage = this.attributes;
        ServerResponse response = holder.getPrimary();
        short seedUser = (short) (SeedGenerator.seedInt() ^ 0xffffbe33);
        short seedUserB = (short) (SeedGenerator.seedInt() ^ 0xffff82d2);
        // Each key is built character by character through CodeUnitType, shifted by the seeds and
        // the character's position, so the same key is rebuilt on every call.
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            int encoded = type.decodeChar(type.cipherKey(codePoint) - (seedUser + index) + seedUserB);
            chars[index] = encoded;
            index++;
        }
        storage.put(new String(chars, 0, index), response);
        // The profile object is new on each call, so a later storeSession replaces the cached one
        // rather than updating it.
        ProfileData profile = new ProfileData();
        profile.setHandler(holder.getTertiary().getHandler());
        Map<Object, Object> profileMap = this.attributes;
        short seedUserC = (short) (RandomSource2.nextRandomInt() ^ 0x2c0);
        short seedUserD = (short) (RandomSource2.nextRandomInt() ^ 0x6852);
        int[] chars2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint2 = reader2.nextChar();
            CodeUnitType type2 = CodeUnitType.forCodePoint(codePoint2);
            int encoded2 = type2.decodeChar(seedUserC + index2 + type2.cipherKey(codePoint2) - seedUserD);
            chars2[index2] = encoded2;
            index2++;
        }
        profileMap.put(new String(chars2, 0, index2), profile);
    }

    /**
     * Stores the payload as given under a single computed key, replacing any earlier value there.
     */
    private void storeValue(Object payload) {
        Map<Object, Object> storage = this.attributes;
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x4100);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            int encoded = type.decodeChar(type.cipherKey(codePoint) - (offset + offset + offset + index));
            chars[index] = encoded;
            index++;
        }
        storage.put(new String(chars, 0, index), payload);
    }

    /**
     * The static entry points take the manager explicitly and forward to its private methods.
     */
    public static void applySession(SessionManager4 manager, Object payload) {
        manager.storeSession(payload);
    }

    public static void applyValue(SessionManager4 manager, Object payload) {
        manager.storeValue(payload);
    }

    public static void applyUserResponse(SessionManager4 manager, SettingsHolder3 holder) {
        manager.handleUserResponse(holder);
    }

    /**
     * This and the next five wrappers all pass their four arguments to createNotice unchanged and
     * in the same order.
     */
    public static ResultWrapper buildAuthResult(SessionManager4 manager, String str, String str2, ConfigSource source, String str3) {
        return manager.createNotice(str, str2, source, str3);
    }

    public static ResultWrapper createResult(SessionManager4 manager, String str, String str2, ConfigSource source, String str3) {
        return manager.createNotice(str, str2, source, str3);
    }

    public static ResultWrapper buildResult(SessionManager4 manager, String str, String str2, ConfigSource source, String str3) {
        return manager.createNotice(str, str2, source, str3);
    }

    public static ResultWrapper wrapResult(SessionManager4 manager, String str, String str2, ConfigSource source, String str3) {
        return manager.createNotice(str, str2, source, str3);
    }

    public static ResultWrapper toResult(SessionManager4 manager, String str, String str2, ConfigSource source, String str3) {
        return manager.createNotice(str, str2, source, str3);
    }

    public static ResultWrapper resultOf(SessionManager4 manager, String str, String str2, ConfigSource source, String str3) {
        return manager.createNotice(str, str2, source, str3);
    }

    /**
     * This and makeStatusResult both pass their arguments unchanged to buildResponse.
     */
    public static ResultWrapper newStatusResult(SessionManager4 manager, String str, boolean flag, short code, ConfigSource source) {
        return manager.buildResponse(str, flag, code, source);
    }

    public static ResultWrapper makeStatusResult(SessionManager4 manager, String str, boolean flag, short code, ConfigSource source) {
        return manager.buildResponse(str, flag, code, source);
    }

    /**
     * Returns the holder it stored, so the assignment can be used inside an expression.
     */
    public static SettingsHolder3 setCurrentUser(SessionManager4 manager, SettingsHolder3 holder) {
        manager.currentUser = holder;
        return holder;
    }

    public static SettingsHolder3 getCurrentUser(SessionManager4 manager) {
        return manager.currentUser;
    }

    /**
     * Same effect as restoreProfile: it overwrites the current profile and returns the argument.
     */
    public static ProfileSettings3 saveProfile(SessionManager4 manager, ProfileSettings3 client) {
        manager.currentClient = client;
        return client;
    }

    // A profile kept from an earlier answer takes the place of the one just read.
    public static ProfileSettings3 restoreProfile(SessionManager4 manager, ProfileSettings3 client) {
        manager.currentClient = client;
        return client;
    }

    public static ProfileSettings3 getProfile(SessionManager4 manager) {
        return manager.currentClient;
    }

    /**
     * Returns BaseHandler's headers map itself, so changes the caller makes show up wherever
     * super.headers is read later, as loadHome does.
     */
    public static HashMap getHeaders(SessionManager4 manager) {
        return ((BaseHandler) manager).headers;
    }

    /** The signed-in customer's settings, as the verification screen reads them from this manager. */
    public AppSettings getSettings() {
        // The value comes from getServerInfo on each call and is not kept in this manager.
        return getServerInfo();
    }

    public static SessionManager4 getInstance() {
        if (instance == null) {
            instance = new SessionManager4();
        }
        return instance;
    }

    /**
     * Reads the raw attributes map: a key with nothing stored gives null, and the caller must cast
     * the result.
     */
    public Object getStored(String str) {
        Map<Object, Object> storage = this.attributes;
        return storage.get(str);
    }

    /**
     * Answers from the cache only when two cached entries are present and refresh is false. In
     * that case it copies the cached response into currentUser and reports currentUser with a null
     * first argument. Otherwise it requests home data with the current headers and a
     * ResultCallbackImpl bound to this manager and the callback.
     */
    public void loadHome(boolean refresh, Object filter, ValidationCallback ValidationCallback) {
        // Runs before any cache check, so the settings store is placed in the files directory even
        // when the answer comes from the cache.
        SettingsStore4.getInstance().ensureStoreAtFilesDir();
        if (this.attributes != null) {
            Map<Object, Object> storage = this.attributes;
            String response = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff86f6), (short) (RandomSource.nextInt() ^ 0xffffe9c0));
            if (storage.get(response) != null) {
                Map<Object, Object> storage2 = this.attributes;
                short seedReq = (short) (SeedGenerator.seedInt() ^ 0xffffd6fe);
                short seedReqB = (short) (SeedGenerator.seedInt() ^ 0xffffacba);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    int encoded = type.decodeChar(type.cipherKey(codePoint) + index + seedReq - seedReqB);
                    chars[index] = encoded;
                    index++;
                }
                Object request = storage2.get(new String(chars, 0, index));
                // A refresh of true skips the cache even when both entries are present.
                if (request != null && !refresh) {
                    // currentUser must already be set here, since this line dereferences it.
                    currentUser.setPrimary((ServerResponse) this.attributes.get(response));
                    ValidationCallback.onResultReady(null, currentUser);
                    return;
                }
            }
        }
        AppSession2 app = AppSession2.getInstance();
        HashMap<String, String> header = super.headers;
        ResultCallbackImpl ResultCallback = new ResultCallbackImpl(this, ValidationCallback);
        short seedApp = (short) (RandomSource.nextInt() ^ 0xffff8825);
        int[] chars2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint2 = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint2);
            int encoded = type.decodeChar(type.cipherKey(codePoint2) - (seedApp + seedApp + seedApp + index2));
            chars2[index2] = encoded;
            index2++;
        }
        app.requestTask(new String(chars2, 0, index2), header, ResultCallback);
    }

    /**
     * Returns the cached profile through the callback unless force is true or no profile is
     * cached, and the cached value also replaces currentClient. Otherwise a request goes out, and
     * SessionListener7 receives this manager and the callback.
     */
    public void loadAccount(boolean force, ResultCallback35 ResultCallback) {
        if (this.attributes != null) {
            Map<Object, Object> storage = this.attributes;
            String response = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x44a2));
            if (storage.get(response) != null && !force) {
                // The cached entry must be a ProfileSettings3, or the cast fails.
                this.currentClient = (ProfileSettings3) this.attributes.get(response);
                ResultCallback.onResult(this.currentClient);
                return;
            }
        }
        AppSession2 app = AppSession2.getInstance();
        SessionListener7 cached = new SessionListener7(this, ResultCallback);
        short seedTokenType = (short) (RandomSource2.nextRandomInt() ^ 0x714d);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            int encoded = type.decodeChar(type.cipherKey(codePoint) - (seedTokenType + seedTokenType + index));
            chars[index] = encoded;
            index++;
        }
        // Null headers are passed here, whereas loadHome passes super.headers.
        app.requestTask(new String(chars, 0, index), null, cached);
    }

    /**
     * Writes directly into attributes, overwriting any value under the same key.
     */
    public void putStored2(String key, Object value) {
        Map<Object, Object> storage = this.attributes;
        storage.put(key, value);
    }

    public void encryptAndSend(char[] data, ResponseListener3 listener) {
        // The same char array goes both to dispatchSecure and into ResponseHandler15 along with
        // the listener.
        AppSession2.getInstance().dispatchSecure(data, new ResponseHandler15(this, data, listener));
    }

    /**
     * True when the attributes map exists, whether or not it holds any session entry.
     */
    public boolean hasStoredSession() {
        return this.attributes != null;
    }

    /**
     * Adds up to two entries to the caller's map: the property text when the secure check passes,
     * and the login count when the user is logged in. It then sets the request's base URL, its
     * session id and the same map as headers, and dispatches the request with data. The map is
     * changed in place, so the caller sees the added entries.
     */
    public void bindDeviceInfo(HashMap map, char[] data, AuthCallback authCallback) {
        BaseRequest9 request = new PaymentAction(this, authCallback);
        if (AppSession2.getInstance().checkSecure()) {
            String props = AppSession2.getInstance().getPropertyString();
            short seedKey = (short) (SeedGenerator.seedInt() ^ 0xffffbcf1);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                int encoded = type.decodeChar(index + seedKey + seedKey + seedKey + type.cipherKey(codePoint));
                chars[index] = encoded;
                index++;
            }
            map.put(new String(chars, 0, index), props);
        }
        if (AppSession2.getInstance().isLoggedIn()) {
            // The count is stored as decimal text, for example 3 becomes "3".
            String countStr = Integer.toString(AppSession2.getInstance().getCount());
            short seedKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x42cc);
            int[] chars2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int codePoint2 = reader2.nextChar();
                CodeUnitType type2 = CodeUnitType.forCodePoint(codePoint2);
                int encoded2 = type2.decodeChar(type2.cipherKey(codePoint2) - (seedKey2 + seedKey2 + index2));
                chars2[index2] = encoded2;
                index2++;
            }
            map.put(new String(chars2, 0, index2), countStr);
        }
        short seedBase = (short) (RandomSource2.nextRandomInt() ^ 0x6fa9);
        int[] chars3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int index3 = 0;
        while (reader3.hasNext()) {
            int codePoint3 = reader3.nextChar();
            CodeUnitType type3 = CodeUnitType.forCodePoint(codePoint3);
            int encoded3 = type3.decodeChar(index3 + seedBase + type3.cipherKey(codePoint3));
            chars3[index3] = encoded3;
            index3++;
        }
        request.setBaseUrl(new String(chars3, 0, index3));
        short seedSession = (short) (RandomSource.nextInt() ^ 0xffffccde);
        int[] chars4 = new int["".length()];
        CharReader reader4 = new CharReader("");
        int index4 = 0;
        while (reader4.hasNext()) {
            int codePoint4 = reader4.nextChar();
            CodeUnitType type4 = CodeUnitType.forCodePoint(codePoint4);
            int encoded4 = type4.decodeChar(type4.cipherKey(codePoint4) - (seedSession + index4));
            chars4[index4] = encoded4;
            index4++;
        }
        request.setSessionId(new String(chars4, 0, index4));
        // Headers are set after both optional entries, so the request carries whichever of them
        // were added.
        request.setHeaders(map);
        AppSession2.getInstance().dispatchTask(request, data);
    }

    /**
     * Checks three stored values with isEmptyValue and returns a code for the first check that
     * holds, in order: 1, 2 or 3, and 0 when none holds. All three checks run before any return.
     * For example, if only the second and third checks hold, the result is 2.
     */
    public int getRegistrationState() {
        boolean isFirstStored = isEmptyValue(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffa4d7)));
        short seedPin = (short) (SeedGenerator2.nextInt() ^ 0x927);
        short seedPinB = (short) (SeedGenerator2.nextInt() ^ 0x64c);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            chars[index] = type.decodeChar(type.cipherKey(codePoint) - (seedPin + index) - seedPinB);
            index++;
        }
        boolean isSecondStored = isEmptyValue(new String(chars, 0, index));
        short seedCode = (short) (RandomSource.nextInt() ^ 0xffffeec7);
        short seedCodeB = (short) (RandomSource.nextInt() ^ 0xffffd063);
        int[] chars2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint2 = reader2.nextChar();
            CodeUnitType type2 = CodeUnitType.forCodePoint(codePoint2);
            int encoded2 = type2.decodeChar(index2 + seedCode + type2.cipherKey(codePoint2) + seedCodeB);
            chars2[index2] = encoded2;
            index2++;
        }
        boolean hasCode = isEmptyValue(new String(chars2, 0, index2));
        // Order matters: a true first check returns 1 even when the other two are true as well.
        if (isFirstStored) {
            return 1;
        }
        if (isSecondStored) {
            return 2;
        }
        return hasCode ? 3 : 0;
    }

    /**
     * Takes the endpoint from args[1] and the method from args[2], so args needs at least three
     * elements, and args[0] is not read. A ForwardingHandler3 wraps the listener, is given a
     * title, a token and the field map, and is then submitted through AppSession2.
     */
    public void requestPasscode(String[] args, AccountActions listener) {
        HashMap<String, String> params = new HashMap<>();
        String endpoint = args[1];
        String method = args[2];
        OptionsBase passcodeListener = new ForwardingHandler3(this, listener);
        short seedTitle = (short) (SeedGenerator2.nextInt() ^ 0x3e98);
        String titleValue = StringDecryptor.decryptWithSeed("", seedTitle);
        passcodeListener.setTitle(titleValue);
        short seedToken = (short) (SeedGenerator2.nextInt() ^ 0x265c);
        String tokenValue = StringDecryptor.decryptShift("", seedToken);
        passcodeListener.setToken(tokenValue);
        // The map is still empty when submitted, because nothing in this method adds fields to it.
        passcodeListener.setFieldMap(params);
        AppSession2.getInstance().submitOptions(endpoint, method, passcodeListener);
    }
}
