/*
 * Handler that sends a token and a session id as two headers through AppSession2. getInstance
 * gives a shared singleton, while from and fromEntry each build a new instance holding either a
 * token or a config entry. saveCredentials clears the inherited headers map, puts both values
 * under names built at run time, and submits a task. The reply goes to a StatusCallbackAdapter
 * wrapping the given handler. dispatchRequest and dispatchFlagged only forward to inherited
 * builders.
 */
package app.ui;

public class TokenStore extends BaseHandler {
    private static TokenStore instance;

    public static TokenStore getInstance() {
        if (instance == null) {
            instance = new TokenStore();
        }
        return instance;
    }

    // A session's own store: the token or the config entry its session data named.
    private String token;
    /**
     * Null unless built by fromEntry, just as token is null unless built by from.
     */
    private ConfigSource entry;

    public static TokenStore from(String token) {
        // Each call makes a new instance, separate from the singleton returned by getInstance.
        TokenStore store = new TokenStore();
        store.token = token;
        return store;
    }

    public static TokenStore fromEntry(ConfigSource entry) {
        TokenStore store = new TokenStore();
        store.entry = entry;
        return store;
    }

    public String getToken() {
        return token;
    }

    public ConfigSource getEntry() {
        return entry;
    }

    public static ResultWrapper dispatchRequest(TokenStore store, String text, String detail, ConfigSource configSource, String extra) {
        return store.createNotice(text, detail, configSource, extra);
    }

    public static ResultWrapper dispatchFlagged(TokenStore store, String text, boolean flag, short code, ConfigSource configSource) {
        return store.buildResponse(text, flag, code, configSource);
    }

    public void saveCredentials(String token, String sessionId, EmailListener handler) {
        // Cleared so only this call's two headers go with the task.
        this.headers.clear();
        short tokenSeed = (short) (SeedGenerator2.nextInt() ^ 0x79b7);
        short tokenOffset = (short) (SeedGenerator2.nextInt() ^ 0xe34);
        // Decode the obfuscated header names
        int[] tokenChars = new int["".length()];
        CharCursor tokenCursor = new CharCursor("");
        int tokenIndex = 0;
        while (tokenCursor.hasNext()) {
            int ch = tokenCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // Each code is shifted down by the seed plus its position, then down again by the
            // offset.
            tokenChars[tokenIndex] = shifter.charOf(shifter.codeOf(ch) - (tokenSeed + tokenIndex) - tokenOffset);
            tokenIndex++;
        }
        this.headers.put(new String(tokenChars, 0, tokenIndex), token);
        short sessionSeed = (short) (SeedGenerator2.nextInt() ^ 0x61dd);
        short sessionOffset = (short) (SeedGenerator2.nextInt() ^ 0x16d0);
        int[] sessionChars = new int["".length()];
        CharCursor sessionCursor = new CharCursor("");
        int sessionIndex = 0;
        while (sessionCursor.hasNext()) {
            int ch = sessionCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // Each code is shifted up by the seed, its position and the offset.
            sessionChars[sessionIndex] = shifter.charOf(sessionSeed + sessionIndex + shifter.codeOf(ch) + sessionOffset);
            sessionIndex++;
        }
        this.headers.put(new String(sessionChars, 0, sessionIndex), sessionId);
        AppSession2 session = AppSession2.getInstance();
        // The adapter ties the reply to this store and to the caller's handler.
        StatusCallbackAdapter adapter = new StatusCallbackAdapter(this, handler);
        session.sendKuTask(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x7c3), (short) (RandomSource2.nextRandomInt() ^ 0x1ce2)), this.headers, adapter);
    }
}
