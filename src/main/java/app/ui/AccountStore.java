/*
 * Keeps one shared account store that saves, looks up and fetches profile data. Profiles live as
 * attributes inherited from BaseHandler, under keys built at run time, and are created on first
 * lookup. Network work goes through AppSession2.sendKuTask, with ResponseHandler9 or
 * ServiceResponseHandler wrapping the caller's notifier or listener. saveSettings reuses the
 * inherited headers map, so it clears that map before filling it. The static push and send helpers
 * only forward to instance methods on the store they are given.
 */
package app.ui;

public class AccountStore extends BaseHandler {

    /**
     * Set on the first call to getInstance and returned by every later call.
     */
    private static AccountStore instance;

    public static ResultWrapper pushRequest(AccountStore store, String first, String second, ConfigSource parser, String third) {
        return store.createNotice(first, second, parser, third);
    }

    /**
     * Makes the same direct call as pushRequest; nothing here runs it on another thread.
     */
    public static ResultWrapper pushRequestAsync(AccountStore store, String first, String second, ConfigSource parser, String third) {
        return store.createNotice(first, second, parser, third);
    }

    public static ResultWrapper sendRequest(AccountStore store, String name, boolean flag, short code, ConfigSource parser) {
        return store.buildResponse(name,flag,code, parser);
    }

    /**
     * Creates the store lazily on the first call and has no locking around the null check.
     */
    public static AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore();
        }
        return instance;
    }

    /**
     * Fills the shared headers map with one entry, the profile text with a local prefix added by
     * PhoneNumbers, and sends it. The clear comes first so that entries from an earlier request
     * are not sent again.
     */
    public void saveSettings(final ProfileData profileData,final Notifier notifier) {
        headers.clear();
        headers.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 18041),(short) (SeedGenerator2.nextInt() ^ 14837) ), PhoneNumbers.addLocalPrefix(profileData.getText()));
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 27240)), headers, new ResponseHandler9(this, notifier));
    }

    /**
     * Builds the attribute key by shifting each code point of a literal by a
     * SeedGenerator2-derived key plus its index, minus an offset. A missing profile is created
     * first; either way the number is written into it and it is stored again under that key.
     */
    public ProfileData getOrCreateProfile(String number) {
        short key = (short) (SeedGenerator2.nextInt() ^ 25999);
        short offset = (short) (SeedGenerator2.nextInt() ^ 20144);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (key + index) - offset);
            index++;
        }
        String attributeKey = new String(codePoints, 0, index);
        ProfileData profileData;
        if (getAttribute(attributeKey) == null) {
            profileData = new ProfileData();
            profileData.setText(number);
            setAttribute(attributeKey, profileData);
        } else {
            profileData = (ProfileData) getAttribute(attributeKey);
            profileData.setText(number);
            setAttribute(attributeKey, profileData);
        }
        return profileData;
    }

    /**
     * The stored profile text, normalized, takes priority when it is not blank. Otherwise the
     * server account id is used, and the empty string only when there is no server info.
     */
    public String getDisplayName() {
        String displayText = "";
        ProfileData profileData = (ProfileData) getAttribute(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 32916),(short) (RandomSource.nextInt() ^ 33193) ));
        AppSettings serverInfo = getServerInfo();
        if (profileData != null && !AppUtils2.isBlank(profileData.getText())) {
            return PhoneNumbers.normalize(profileData.getText());
        }
        return serverInfo != null ? serverInfo.getAccountId() : displayText;
    }

    public void fetchCurrentProfile(final LoadListener listener) {
        fetchProfile(getCurrentProfile(), listener);
    }

    /**
     * Lazily creates an empty ProfileData under its key on the first call, so callers get a
     * non-null profile from this method.
     */
    public ProfileData getCurrentProfile() {
        String attributeKey = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 21548));
        ProfileData profileData;
        if (getAttribute(attributeKey) == null) {
            profileData = new ProfileData();
            setAttribute(attributeKey, profileData);
        } else {
            profileData = (ProfileData) getAttribute(attributeKey);
        }
        return profileData;
    }

    /**
     * Turns the profile into a request map with a BrowserClient and sends it under a task name
     * built by the same code-point shifting as getOrCreateProfile. The given listener hears the
     * outcome through ServiceResponseHandler.
     */
    public void fetchProfile(ProfileData profile,LoadListener listener) {
        BrowserClient nuKuParseConverter = new BrowserClient(null);
        short key = (short) (RandomSource.nextInt() ^ 35252);
        short offset = (short) (RandomSource.nextInt() ^ 56595);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (key + index) + offset);
            index++;
        }
        AppSession2.getInstance().sendKuTask(new String(codePoints, 0, index), nuKuParseConverter.buildInfoMap(profile), new ServiceResponseHandler(this, listener));
    }
}
