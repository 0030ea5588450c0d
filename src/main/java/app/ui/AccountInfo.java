package app.ui;

public class AccountInfo {
    private String userId;
    private String token;
    private String address;
    private boolean hybridEnabled;

    public AccountInfo(ConfigSource config) {
        short userIdKey = (short) (RandomSource2.nextRandomInt() ^ 0x1ee5);
        // decode the obfuscated lookup key one code point at a time
        int[] userIdKeyChars = new int["".length()];
        CodePointIterator userIdIterator = new CodePointIterator("");
        int userIdCount = 0;
        while (userIdIterator.hasNext()) {
            int codePoint = userIdIterator.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            userIdKeyChars[userIdCount] = mapper.fromIndex(mapper.toIndex(codePoint) - (userIdKey + userIdKey + userIdCount));
            userIdCount++;
        }
        setUserId(config.getString(new String(userIdKeyChars, 0, userIdCount)));

        short tokenKey = (short) (RandomSource.nextInt() ^ 0xffffd76e);
        int[] tokenKeyChars = new int["".length()];
        CodePointIterator tokenIterator = new CodePointIterator("");
        int tokenCount = 0;
        while (tokenIterator.hasNext()) {
            int codePoint = tokenIterator.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            tokenKeyChars[tokenCount] = mapper.fromIndex(tokenKey + tokenCount + mapper.toIndex(codePoint));
            tokenCount++;
        }
        setToken(config.getString(new String(tokenKeyChars, 0, tokenCount)));
        // The keys of these two are hidden like the ones above and come out empty the same way.
        address = config.optString("");
        hybridEnabled = config.optBoolean("");
    }

    private void setUserId(String userId) { this.userId = userId; }
    private void setToken(String token) { this.token = token; }
    public String getUserId() { return userId; }
    public String getToken() { return token; }
    public String getAddress() { return address; }
    // Whether the user has the hybrid home screen rather than the classic one.
    public boolean isHybridEnabled() { return hybridEnabled; }
}
