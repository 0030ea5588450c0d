/*
 * Holds one account's profile, read once from a ConfigSource when the object is built. The
 * constructor makes a lookup key for each field and passes it to manager.getString, getBoolean or
 * optString. It stores each result through a private setter or a direct assignment. The setters
 * are called only from the constructor, so the fields never change afterwards and an instance is a
 * snapshot of the source at construction time. The public getters return the stored values
 * unchanged; isValid and getMessage return the same fields as isVerified and getName.
 */
package app.ui;

public class AccountInfo3 {

    private String userId;
    private String name;
    private String email;
    private String phone;
    private String address;
    private String region;
    private String token;
    private String avatarUrl;

    private boolean verified;
    private String detail;
    private String label;

    /**
     * Most keys are built by the same loop. StringCursor walks a string one code point at a time,
     * and CharShifter turns each one into a new code using a short value (a seed source XORed with
     * a constant) plus the running index. new String then makes a key from the first lengthN
     * codes. Each codes array is sized by its input string's length, which caps how many codes its
     * loop can write. The reads happen in this order: email, userId, address, phone, token, name,
     * verified, avatarUrl, region, detail, label.
     */
    public AccountInfo3(ConfigSource manager) {
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffe102);
        short offset1 = (short) (SeedGenerator.seedInt() ^ 0xffffe43f);
        int[] codes1 = new int["".length()];
        StringCursor cursor1 = new StringCursor("");
        int length1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // The index length1 is added into the argument, so the same character at two positions
            // gives fromCode two different inputs; offset1 is subtracted last.
            codes1[length1] = shifter.fromCode(key1 + length1 + shifter.toCode(ch) - offset1);
            length1++;
        }
        setEmail(manager.getString(new String(codes1, 0, length1)));
        // The userId key comes from StringDecryptor.decryptMix with a seeded short instead of an
        // inline loop, and is passed to getString in the same way.
        setUserId(manager.getString(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffbabc))));
        short key2 = (short) (RandomSource.nextInt() ^ 0xffffdabc);
        int[] codes2 = new int["".length()];
        StringCursor cursor2 = new StringCursor("");
        int length2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // This variant adds key2 three times plus the index and uses no separate offset.
            codes2[length2] = shifter.fromCode(key2 + key2 + key2 + length2 + shifter.toCode(ch));
            length2++;
        }
        setAddress(manager.getString(new String(codes2, 0, length2)));
        short key3 = (short) (RandomSource.nextInt() ^ 0xfffff478);
        int[] codes3 = new int["".length()];
        StringCursor cursor3 = new StringCursor("");
        int length3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // This variant subtracts twice key3 plus the index from the character's code instead
            // of adding.
            codes3[length3] = shifter.fromCode(shifter.toCode(ch) - (key3 + key3 + length3));
            length3++;
        }
        setPhone(manager.getString(new String(codes3, 0, length3)));
        short key4 = (short) (RandomSource.nextInt() ^ 0xffffc125);
        int[] codes4 = new int["".length()];
        StringCursor cursor4 = new StringCursor("");
        int length4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            codes4[length4] = shifter.fromCode(key4 + length4 + shifter.toCode(ch));
            length4++;
        }
        setToken(manager.getString(new String(codes4, 0, length4)));
        setName(manager.getString(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffc481))));
        // verified is the only field read with getBoolean; its key comes from decryptAndOr.
        setVerified(manager.getBoolean(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x1f0c))));
        // decryptSubtract takes two seeded shorts, each from its own SeedGenerator2.nextInt call,
        // in argument order.
        setAvatarUrl(manager.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x78b8), (short) (SeedGenerator2.nextInt() ^ 0x5cb4))));
        short key5 = (short) (RandomSource2.nextRandomInt() ^ 0x6704);
        short offset5 = (short) (RandomSource2.nextRandomInt() ^ 0x8b0);
        int[] codes5 = new int["".length()];
        StringCursor cursor5 = new StringCursor("");
        int length5 = 0;
        while (cursor5.hasNext()) {
            int ch = cursor5.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // Unlike the first loop, offset5 is added here rather than subtracted.
            codes5[length5] = shifter.fromCode(key5 + length5 + shifter.toCode(ch) + offset5);
            length5++;
        }
        setRegion(manager.getString(new String(codes5, 0, length5)));
        // The keys of these two are hidden like the ones above and come out empty the same way.
        detail = manager.optString("");
        label = manager.optString("");
    }

    private void setName(String value) {
        name = value;
    }

    private void setEmail(String email) {
        this.email = email;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setPhone(String phone) {
        this.phone = phone;
    }

    private void setAddress(String address) {
        this.address = address;
    }

    private void setRegion(String state) {
        region = state;
    }

    private void setVerified(boolean verified) {
        this.verified = verified;
    }

    private void setAvatarUrl(String url) {
        avatarUrl = url;
    }

    private void setUserId(String id) {
        userId = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getRegion() {
        return region;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isVerified() {
        return verified;
    }

    // The session entry's status: a verified entry, its display name, the status detail and a count.
    public boolean isValid() {
        return verified;
    }

    public String getMessage() {
        // Returns the name field, the same value getName returns.
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getLabel() {
        return label;
    }
}
