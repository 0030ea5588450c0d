/*
 * Reads four account fields (user id, name, email, phone) from a ConfigSource once, at
 * construction, and exposes them through getters. The setters are private and only the constructor
 * calls them, so callers cannot change the values afterwards.
 */
package app.ui;

public class AccountDetails6 {
    private String userId;
    private String userName;
    private String email;
    private String phone;


        /**
         * Each field is looked up by a key built at runtime rather than held as a literal. The
         * lookups run in the order id, name, email, phone, and whatever config.getString returns,
         * null included, is stored unchanged.
         */
        public AccountDetails6(ConfigSource config) {
        setUserId(config.getString(
                StringDecryptor.unmaskText("", (short)(SeedGenerator2.nextInt()^0x2e98))));
        setUserName(
                config.getString(StringDecryptor.unmask("", (short)(RandomSource.nextInt()^0xffff8a3d)))
        );
        // The email key is built one character at a time: each character code is offset by key
        // plus its position, and count records how many slots were filled so the String covers
        // exactly those codes.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x765f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(key + count + codec.toCode(ch));
            count++;
        }
        setEmail(
                config.getString(new String(codes, 0, count))
        );
        // The phone key shifts the other way, subtracting key2 plus the position from each
        // character code.
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffc4d0);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[count2] = codec.fromCode(codec.toCode(ch) - (key2 + count2));
            count2++;
        }
        setPhone(
                config.getString(new String(codes2, 0, count2))
        );
    }

    private void setUserName(String s) {
        this.userName = s;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    private void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    private void setEmail(String email) {
        this.email = email;
    }

}
