/*
 * Holds a customer's id, name, contact details, login flag and international flag. The no-argument
 * constructor only sets the login flag to false. The ConfigSource constructor reads the id, name
 * and address from keys computed at run time and also leaves the user logged out. Phone, email and
 * the international flag are never read from the source and stay at their defaults until set.
 */
package app.ui;

public class UserProfile {
    private String userId, name, phone, email, address;
    private boolean loggedIn;
    // Whether the customer may send international payments.
    private boolean internationalEnabled;

    public UserProfile() {
        setLoggedIn(false);
    }

    public UserProfile(ConfigSource jsonObject) {
        short key = (short) (SeedSource.seedInt() ^ 0xffff96b8);
        short offset = (short) (SeedSource.seedInt() ^ 0xffffb22d);
        // decode the embedded string
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point is shifted down by the key plus its index and then up by the offset.
            codes[count] = codec.fromCode(codec.toCode(codePoint) - (key + count) + offset);
            count++;
        }
        setUserId(jsonObject.getString(new String(codes, 0, count)));
        setName(jsonObject.getString(StringDecoder.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff8d7b), (short) (RandomSource.nextInt() ^ 0xffffec3a))));
        setAddress(jsonObject.getString(StringDecoder.decryptMix("", (short) (KeyMaterial.keyInt() ^ 0x45cb))));
        // A parsed profile starts logged out; setLoggedIn must be called to mark the user as
        // logged in.
        setLoggedIn(false);
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public void setUserId(String temp) {
        userId = temp;
    }

    public String getEmail() {
        return email;
    }

    public void setLoggedIn(boolean temp) {
        this.loggedIn = temp;
    }

    public void setPhone(String currentMobileNumber) {
        this.phone = currentMobileNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isInternationalEnabled() {
        return internationalEnabled;
    }

    public void setInternationalEnabled(boolean internationalEnabled) {
        this.internationalEnabled = internationalEnabled;
    }
}
