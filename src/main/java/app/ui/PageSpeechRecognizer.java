package app.ui;

public class PageSpeechRecognizer extends BaseHandler {
    private static PageSpeechRecognizer instance = null;
    private CancellableRequest recognizer = null;

    public static ResultWrapper createRequest(PageSpeechRecognizer target, String attr1, String attr2, ConfigSource attr3, String attr4) {
        return target.createNotice(attr1, attr2, attr3, attr4);
    }

    public static ResultWrapper createRequestCopy(PageSpeechRecognizer target, String attr1, String attr2, ConfigSource attr3, String attr4) {
        return target.createNotice(attr1, attr2, attr3, attr4);
    }

    public static ResultWrapper sendRequest(PageSpeechRecognizer target, String attr, boolean flag, short code, ConfigSource json) {
        return target.buildResponse(attr, flag, code, json);
    }

    public static PageSpeechRecognizer getInstance() {
        if (instance == null) {
            instance = new PageSpeechRecognizer();
        }
        return instance;
    }

    public void startRecognition(char[] data, Callback8 callback) {
        this.recognizer = new ScreenCallbackAdapter(this, callback);
        this.recognizer.setLabel(StringDecryptor.decryptBasic("", (short) (RandomSource2.nextRandomInt() ^ 0x5b2)));
        this.recognizer.setMessage(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff912d)));
        if (AppSession2.getInstance() != null) {
            AppSession2.getInstance().submit(data, this.recognizer);
        }
    }

    public void startSession(StatusListener3 listener) {
        AppSession2 session = AppSession2.getInstance();
        ActionRouter3 actions = new ActionRouter3(this, listener);
        // Decode the obfuscated task name.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x4af9);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            codes[length] = glyph.fromValue(key + length + glyph.toValue(codePoint));
            length++;
        }
        session.runTask(new String(codes, 0, length), null, actions);
    }

    public void stopRecognizer() {
        this.recognizer.cancel();
    }

    // The fingerprint flags are settings: kept where the settings screen reads them back.
    public void putValue(String key, Object value) {
        putStored(key, value);
    }
}
