/*
 * Reads two strings from a ConfigSource once, at construction, and keeps them for later reads.
 * Each init method builds a lookup key character by character and stores source.getString of that
 * key. The secondary token is read before the primary one, and getRegionCode returns the secondary
 * token.
 */
package app.ui;

public class TokenHolder {
    private String primaryToken;
    private String secondaryToken;

    /**
     * Both values are fixed once the constructor returns, since the class has no setters.
     */
    public TokenHolder(ConfigSource source) {
        this.initSecondaryToken(source);
        this.initPrimaryToken(source);
    }

    private void initPrimaryToken(ConfigSource source) {
        short key2__;
        key2__ = (short) (RandomSource.nextInt() ^ 0xffff983d);
        int[] chars = new int["".length()];
        int i = 0;
        final CharReader reader = new CharReader("");
        while (reader.hasNext()) {
            int c = reader.nextChar();
            CodeUnitType data = CodeUnitType.forCodePoint(c);
            chars[i] = data.decodeChar(data.cipherKey(c) - (key2__ + i));
            i++;
        }
        String str2 = new String(chars, 0, i);
        this.primaryToken = source.getString(str2);
    }

    private void initSecondaryToken(ConfigSource source) {
        short key2;
        key2 = (short) (RandomSource.nextInt() ^ 0xffffdcae);
        int[] chars = new int["".length()];
        int i = 0;
        final CharReader reader = new CharReader("");
        while (reader.hasNext()) {
            int c = reader.nextChar();
            CodeUnitType data = CodeUnitType.forCodePoint(c);
            chars[i] = data.decodeChar(key2 + key2 + i + data.cipherKey(c));
            i++;
        }
        String str2 = new String(chars, 0, i);
        this.secondaryToken = source.getString(str2);
    }

    public String getPrimaryToken() {
        return this.primaryToken;
    }

    /**
     * Returns the value read by initSecondaryToken.
     */
    public String getRegionCode() {
        return this.secondaryToken;
    }
}
