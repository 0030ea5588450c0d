/*
 * Lazily created singleton handler that fills the inherited headers map and submits tasks through
 * AppSession2. fetch and refresh each clear that map, put one header whose name and value are
 * built at run time, and send a task. fetch routes the reply to an AccountSyncer, while refresh
 * routes it to a MessageBridge. The static dispatch and result helpers only forward to
 * createNotice or buildResponse on the instance given. The headers map is shared by every call on
 * an instance and is cleared at the start of each one.
 */
package app.ui;

public class SessionStore2 extends BaseHandler {
    private static SessionStore2 instance;

    public static SessionStore2 getInstance() {
        // Created on first use; every later call returns that same instance.
        if (instance == null) {
            instance = new SessionStore2();
        }
        return instance;
    }

    /**
     * dispatchRequest and createResult forward identically, as do dispatchFlaggedAlt and
     * notifyResult.
     */
    public static ResultWrapper dispatchRequest(SessionStore2 session, String text, String detail, ConfigSource configSource, String extra) {
        return session.createNotice(text, detail, configSource, extra);
    }

    public static ResultWrapper dispatchFlaggedAlt(SessionStore2 session, String text, boolean flag, short code, ConfigSource configSource) {
        return session.buildResponse(text, flag, code, configSource);
    }

    public static ResultWrapper createResult(SessionStore2 session, String text, String detail, ConfigSource configSource, String extra) {
        return session.createNotice(text, detail, configSource, extra);
    }

    public static ResultWrapper notifyResult(SessionStore2 session, String text, boolean flag, short code, ConfigSource configSource) {
        return session.buildResponse(text, flag, code, configSource);
    }

    public void fetch(ResultListener27 response, ResponseCallback2 callback) {
        // Cleared first so headers left from an earlier request are not sent again.
        this.headers.clear();
        String headerName = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffa470), (short) (RandomSource.nextInt() ^ 0xffffbc37));
        short valueSeed = (short) (RandomSource2.nextRandomInt() ^ 0x2e72);
        short valueOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2441);
        // Decode the obfuscated header value and task name
        int[] valueChars = new int["".length()];
        CharCursor valueCursor = new CharCursor("");
        int valueIndex = 0;
        while (valueCursor.hasNext()) {
            int ch = valueCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // Each code moves down by the seed plus its position, then up by the offset.
            valueChars[valueIndex] = shifter.charOf(shifter.codeOf(ch) - (valueSeed + valueIndex) + valueOffset);
            valueIndex++;
        }
        this.headers.put(headerName, new String(valueChars, 0, valueIndex));
        AppSession2 session = AppSession2.getInstance();
        // The syncer receives this store, the response listener and the callback, so the task's
        // reply can reach both.
        AccountSyncer syncer = new AccountSyncer(this, response, callback);
        short taskSeed = (short) (SeedGenerator.seedInt() ^ 0xffff8755);
        short taskOffset = (short) (SeedGenerator.seedInt() ^ 0xffffcb72);
        int[] taskChars = new int["".length()];
        CharCursor taskCursor = new CharCursor("");
        int taskIndex = 0;
        while (taskCursor.hasNext()) {
            int ch = taskCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // Here the shift runs the other way: up by the seed plus position, and down by the
            // offset.
            taskChars[taskIndex] = shifter.charOf(taskSeed + taskIndex + shifter.codeOf(ch) - taskOffset);
            taskIndex++;
        }
        session.sendKuTask(new String(taskChars, 0, taskIndex), this.headers, syncer);
    }

    private void doRefresh(ResponseCallback2 callback) {
        this.headers.clear();
        short nameSeed = (short) (RandomSource.nextInt() ^ 0xffffab6e);
        // Decode the obfuscated header name and value
        int[] nameChars = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameIndex = 0;
        while (nameCursor.hasNext()) {
            int ch = nameCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // Each code is shifted down by the seed plus its position.
            nameChars[nameIndex] = shifter.charOf(shifter.codeOf(ch) - (nameSeed + nameIndex));
            nameIndex++;
        }
        String headerName = new String(nameChars, 0, nameIndex);
        short valueSeed = (short) (RandomSource2.nextRandomInt() ^ 0x4c3c);
        int[] valueChars = new int["".length()];
        CharCursor valueCursor = new CharCursor("");
        int valueIndex = 0;
        while (valueCursor.hasNext()) {
            int ch = valueCursor.nextChar();
            CharShifter shifter = CharShifter.forChar(ch);
            // Each code is shifted up by twice the seed plus its position.
            valueChars[valueIndex] = shifter.charOf(valueSeed + valueSeed + valueIndex + shifter.codeOf(ch));
            valueIndex++;
        }
        this.headers.put(headerName, new String(valueChars, 0, valueIndex));
        AppSession2 session = AppSession2.getInstance();
        // The bridge gets only the callback, unlike fetch, which also passes a response listener.
        MessageBridge bridge = new MessageBridge(this, callback);
        session.sendKuTask(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x5fc8), (short) (SeedGenerator2.nextInt() ^ 0x72be)), this.headers, bridge);
    }

    /**
     * Static entry point to the private doRefresh, taking the instance explicitly.
     */
    public static void refresh(SessionStore2 session, ResponseCallback2 callback) {
        session.doRefresh(callback);
    }
}
