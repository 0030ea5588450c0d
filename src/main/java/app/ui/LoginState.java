/*
 * Reads a login token and a verified flag from a ConfigSource once, at construction, each under
 * its own key. Only the flag is exposed, through getVerified.
 */
package app.ui;

public class LoginState {
    private String token;
    private boolean verified;

    public LoginState(ConfigSource store) {
        setToken(store.readString(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x764f), (short) (RandomSource2.nextRandomInt() ^ 0x47a5))));
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5148);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x5b7c);
        int[] codes = new int["".length()];
        CodeCursor cursor = new CodeCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            codes[length] = codec.fromCode(codec.toCode(code) - (key + length) + key2);
            length++;
        }
        // The key built above is read as a boolean, and that value is what getVerified returns
        // from then on.
        setVerified(store.readFlag(new String(codes, 0, length)));
    }

    private void setToken(String token) {
        this.token = token;
    }

    public boolean getVerified() {
        return verified;
    }

    private void setVerified(boolean verified) {
        this.verified = verified;
    }


}
