/*
 * Builds a read-only record from a ConfigSource. The constructor reads six strings, one boolean
 * and one nested object, each under a key computed at run time, and stores them through private
 * setters. The key comes either from a StringDecryptor helper or from an inline loop that maps
 * each code point through CharCodec. Only the getters are public, so the values cannot change
 * after construction.
 */
package app.ui;

public class ConfigResponse {


    private String reference;
    private boolean enabled;
    private String userName;
    private String sessionId;
    private String token;
    private String phoneNumber;



    private String email;
    private Size profile;


    public ConfigResponse(ConfigSource json) {
        // The key comes from StringDecryptor with a short derived from RandomSource. Whatever
        // getString returns, including null, is stored unchanged.
        setEmail(json.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffb961))));

        // decode the lookup key
        short s = (short) (RandomSource2.nextRandomInt() ^ 0x633a);
        // The output array has one slot per input code point. The counter i then bounds the String
        // that new String(int[], offset, count) builds from those code points.
        int[] is = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is decoded by the codec chosen for it and shifted by an amount that
            // grows with its position i before it is encoded again. Equal characters at different
            // positions therefore map to different values.
            is[i] = codec.encode(codec.decode(codePoint) - (s + s + i));
            i++;
        }
        setReference(json.getString(new String(is, 0, i)));

        short s1 = (short) (RandomSource.nextInt() ^ 0xfffff923);
        int[] is1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int i1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            is1[i1] = codec.encode(s1 + i1 + codec.decode(codePoint));
            i1++;
        }
        // The boolean read here is the only non-string value besides the profile object.
        setEnabled(json.getBoolean(new String(is1, 0, i1)));

        setUserName( json.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x78c8))));
        setPhoneNumber(json.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0xb56))));
        setSessionId(json.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff9706), (short) (RandomSource.nextInt() ^ 0xffffb7bb))));
        // The nested object goes through setProfile, which wraps it in a Size only when it is
        // present.
        setProfile(json.getObject(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x3439), (short) (SeedGenerator2.nextInt() ^ 0x3341))));

        short s2 = (short) (RandomSource.nextInt() ^ 0xffffc23a);
        short s3 = (short) (RandomSource.nextInt() ^ 0xffffe475);
        int[] is2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int i2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.next();
            CharCodec codec = CharCodec.of(codePoint);
            // This shift uses two shorts: it subtracts s2 plus the position and adds s3.
            is2[i2] = codec.encode(codec.decode(codePoint) - (s2 + i2) + s3);
            i2++;
        }
        setToken(json.getString(new String(is2, 0, i2)));
    }




    /**
     * When the nested object is null, profile stays null, so callers of getProfile must handle
     * null.
     */
    private void setProfile(ConfigSource data) {
        if (data != null) {
            this.profile = new Size(data);
        }
    }


    private void setToken(String token) {
        this.token = token;
    }




    private void setSessionId(String session_id) {
        this.sessionId = session_id;
    }

    private void setUserName(String user_name) {
        this.userName = user_name;
    }

    private void setEnabled(boolean active) {
        this.enabled = active;
    }

    private void setPhoneNumber(String phone_number) {
        this.phoneNumber = phone_number;
    }



    private void setEmail(String email) {
        this.email = email;
    }

    private void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserName() {
        return userName;
    }



    public Size getProfile() {
        return profile;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

}
