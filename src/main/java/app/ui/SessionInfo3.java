/*
 * Holds session fields, either read from a ConfigSource at construction or left null by the
 * no-argument constructor. The ConfigSource constructor fills token, refresh token and expiry from
 * three string entries whose keys are rebuilt at runtime. Account id and scope are set only
 * through their public setters. Both constructors start the session inactive.
 */
package app.ui;

public class SessionInfo3 {

    private String token;
    private String refreshToken;
    private String expiry;
    private boolean active;
    private String accountId;
    private String scope;

    public SessionInfo3(ConfigSource preferences) {
        // Key and offset are 16-bit ShiftSource draws. Each code point of the token's entry key is
        // lowered by key plus index plus offset: key 3 and offset 5 at index 2 lower it by 10.
        short key = (short) (ShiftSource.nextInt() ^ 0xf25);
        short offset = (short) (ShiftSource.nextInt() ^ 0x58a2);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + index) - offset);
            index++;
        }
        setToken(preferences.getString(new String(codes, 0, index)));
        // The refresh-token entry key adds instead: key2 plus index plus offset2 is added to each
        // code point.
        short key2 = (short) (SaltSource.nextInt() ^ 0x3343);
        short offset2 = (short) (SaltSource.nextInt() ^ 0x878);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes2[index2] = codec.encode(key2 + index2 + codec.decode(codePoint) + offset2);
            index2++;
        }
        setRefreshToken(preferences.getString(new String(codes2, 0, index2)));
        // The expiry entry key is decoded by StringDecryptor with two further ShiftSource draws.
        setExpiry(preferences.getString(StringDecryptor.decryptPair("", (short) (ShiftSource.nextInt() ^ 0x2f04),
                (short) (ShiftSource.nextInt() ^ 0x366f))));
        setActive(false);
    }

    public SessionInfo3() {
        setActive(false);
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    private void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /**
     * Private, so only the constructors set it.
     */
    private void setActive(boolean active) {
        this.active = active;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
    public String getExpiry() {
        return expiry;
    }
    public boolean isActive() {
        return active;
    }
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getScope() {
        return scope;
    }
    public void setScope(String scope) {
        this.scope = scope;
    }

}
