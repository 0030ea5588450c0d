/*
 * Holds a token, a name and an integer limit, given directly or read from a ConfigSource. The
 * ConfigSource constructor builds each lookup key by shifting every code point through its
 * CharCodec, using offsets from the seed and random calls. It then reads the token and name with
 * getString and the limit with getInt. Private setters fix the values after construction. The
 * two-argument constructor leaves limit at 0.
 */
package app.ui;

public class SessionInfo {

    private String token;
    private String name;
    /**
     * Stays 0 unless the ConfigSource constructor sets it.
     */
    private int limit;

    public SessionInfo(String token, String name){
        setToken(token);
        setName(name);
    }

    public SessionInfo(ConfigSource configSource){
        // Decode the lookup key of the token
        short tokenBase = (short)(SeedGenerator2.nextInt() ^ 0x1dd1);
        short tokenOffset = (short)(SeedGenerator2.nextInt() ^ 0x6443);
        int[] tokenKey = new int["".length()];
        CodePointScanner tokenScanner = new CodePointScanner("");
        int tokenLength = 0;
        while (tokenScanner.hasNext()) {
            int codePoint = tokenScanner.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Each token key character is shifted by tokenBase plus its position, minus
            // tokenOffset.
            tokenKey[tokenLength] = codec.charOf(tokenBase + tokenLength + codec.codeOf(codePoint) - tokenOffset);
            tokenLength++;
        }
        setToken(configSource.getString(new String(tokenKey, 0, tokenLength)));

        // Decode the lookup key of the name
        short nameBase = (short)(RandomSource.nextInt() ^ 0xffffb864);
        int[] nameKey = new int["".length()];
        CodePointScanner nameScanner = new CodePointScanner("");
        int nameLength = 0;
        while (nameScanner.hasNext()) {
            int codePoint = nameScanner.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the shift is subtracted: three times nameBase plus the position, so the
            // character at position 2 drops by 3 × nameBase + 2.
            nameKey[nameLength] = codec.charOf(codec.codeOf(codePoint) - (nameBase + nameBase + nameBase + nameLength));
            nameLength++;
        }
        setName(configSource.getString(new String(nameKey, 0, nameLength)));

        // Decode the lookup key of the limit
        short limitBase = (short)(SeedGenerator.seedInt() ^ 0xfffffc9d);
        int[] limitKey = new int["".length()];
        CodePointScanner limitScanner = new CodePointScanner("");
        int limitLength = 0;
        while (limitScanner.hasNext()) {
            int codePoint = limitScanner.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // The limit key adds three times limitBase plus the position, the reverse direction of
            // the name key's shift.
            limitKey[limitLength] = codec.charOf(limitBase + limitBase + limitBase + limitLength + codec.codeOf(codePoint));
            limitLength++;
        }
        setLimit(configSource.getInt(new String(limitKey, 0, limitLength)));
    }

    private void setLimit(int limit) {
        this.limit = limit;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public int getLimit() {
        return limit;
    }
}
