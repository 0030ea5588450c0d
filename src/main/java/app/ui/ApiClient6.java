/*
 * Keeps one lazily created instance and builds results through the inherited createNotice and
 * buildResponse methods, using static helpers that take the client explicitly. It also starts two
 * requests on the shared AppSession2. One sends the salt, username and secret from a
 * SecureCredentials payload and replies through a CallbackAdapter4. The other sends a task whose
 * name is built from seed-shifted character codes and replies through a TransferHandler3. Both
 * reply objects wrap this client together with the caller's listener.
 */
package app.ui;

public class ApiClient6 extends BaseHandler {

    private static ApiClient6 instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApiClient6 getInstance() {
        if (instance == null) {
            instance = new ApiClient6();
        }
        return instance;
    }

    /**
     * requestSecondary and requestPrimary both pass their four arguments to createNotice in the
     * same order and differ only in parameter names.
     */
    public static ResultWrapper requestSecondary(ApiClient6 client, String title, String msg, ConfigSource source, String reference) {
        return client.createNotice(title, msg, source, reference);
    }

    public static ResultWrapper requestWithFlag(ApiClient6 client, String title, boolean flag, short code, ConfigSource source) {
        return client.buildResponse(title, flag, code, source);
    }

    public static ResultWrapper requestPrimary(ApiClient6 client, String message, String style, ConfigSource source, String description) {
        return client.createNotice(message, style, source, description);
    }

    public void fetchDetails(ResultListener22 listener, Object payload) {
        // The payload must be a SecureCredentials; any other type throws ClassCastException before
        // anything is sent.
        SecureCredentials credentials = (SecureCredentials) payload;
        CallbackAdapter4 callback = new CallbackAdapter4(this, listener);
        AppSession2.getInstance().sendMessageWithParts(callback, credentials.getSalt(), credentials.getUsername(), credentials
                .getSecret());
    }

    public void fetchStatus(StatusCallback listener) {
        AppSession2 session = AppSession2.getInstance();
        TransferHandler3 handler = new TransferHandler3(this, listener);
        short first = (short) (SeedProvider.nextSeed() ^ 0xffffa4af);
        short second = (short) (SeedProvider.nextSeed() ^ 0xfffffb24);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.of(c);
            // Each character code is shifted by the sum of both seeds and its index, then mapped
            // back through the codec for that character.
            codes[length] = codec.fromCode(first + length + codec.toCode(c) + second);
            length++;
        }
        // Only the built task name and the handler are passed; the middle argument is always null.
        session.sendKuTask(new String(codes, 0, length), null, handler);
    }
}
