/*
 * A lazily created singleton that sends one request through the AppSession2 session. cacheAndSend
 * clears the headers map inherited from BaseHandler, puts the user under a computed header name
 * and, when a session exists, sends a computed path with those headers and a TransferCallback4
 * that wraps this manager and the listener. The two static helpers only forward to the inherited
 * createNotice and buildResponse.
 */
package app.ui;

import java.util.HashMap;

public class RequestManager3 extends BaseHandler {
    private static RequestManager3 instance;

    /**
     * Created on the first call and reused after that.
     */
    public static RequestManager3 getInstance() {
        if (instance == null)
            instance = new RequestManager3();

        return instance;
    }

    public void cacheAndSend(final ResultCallback22 listener, final String user) {
        // Clearing first leaves the user header as the only entry; the map is instance state, so
        // each call replaces the previous call's headers.
        this.headers.clear();
        HashMap<String, String> headers = this.headers;
        short keySeed = (short) (RandomSource.nextInt() ^ 0xffffe6e9);
        short keyOffset = (short) (RandomSource.nextInt() ^ 0xffffc4ec);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int codePoint = keyCursor.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            keyCodes[keyLength] = type.decodeChar(keySeed + keyLength + type.cipherKey(codePoint) + keyOffset);
            keyLength++;
        }
        headers.put(new String(keyCodes, 0, keyLength), user);
        // Without a session, the header is still set but nothing is sent and the listener is not
        // called.
        if (AppSession2.getInstance() != null) {
            AppSession2 session = AppSession2.getInstance();
            HashMap<String, String> requestHeaders = this.headers;
            TransferCallback4 callback = new TransferCallback4(this, listener);
            short pathSeed = (short) (SeedGenerator.seedInt() ^ 0x6adc);
            short pathOffset = (short) (SeedGenerator.seedInt() ^ 0x1e92);
            int[] pathCodes = new int["".length()];
            CharCursor pathCursor = new CharCursor("");
            int pathLength = 0;
            while (pathCursor.hasNext()) {
                int codePoint = pathCursor.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                // The path subtracts its seed plus the index and then adds the offset.
                pathCodes[pathLength] = type.decodeChar(type.cipherKey(codePoint) - (pathSeed + pathLength) + pathOffset);
                pathLength++;
            }
            session.sendKuTask(new String(pathCodes, 0, pathLength), requestHeaders, callback);
        }
    }

    /**
     * Static forwarders that let callers holding only a manager reference reach the inherited
     * builders.
     */
    public static ResultWrapper fetchWithSession(RequestManager3 manager, String first, String second, ConfigSource source, String third)
    {
        return manager.createNotice(first, second, source, third);
    }

    public static ResultWrapper fetchWithFlag(RequestManager3 manager, String value, boolean flag, short code, ConfigSource source)
    {
        return manager.buildResponse(value, flag, code, source);
    }
}
