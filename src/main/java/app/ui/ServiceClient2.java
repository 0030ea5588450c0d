/*
 * Singleton client that starts account, offers, cards, history, limits, profile and setting
 * requests by naming a task to AppSession2.sendKuTask and wrapping itself and the caller's
 * listener in a per-request processor object. The inherited headers map carries request
 * parameters: the two save methods clear and fill it before passing it along, while the load
 * methods send null. The inherited attributes map holds values; storeValue writes one and
 * getSession reads one back. The static helpers expose the inherited createNotice and
 * buildResponse and the private storeValue to callers holding an instance.
 */
package app.ui;

import java.util.HashMap;

public class ServiceClient2 extends BaseHandler {

    /**
     * Created on the first getInstance call and then returned by every later call.
     */
    private static ServiceClient2 instance;

    public static ServiceClient2 getInstance() {
        if (instance == null) {
            instance = new ServiceClient2();
        }

        return instance;

    }

    /**
     * Results reach the listener through the RequestHandler3 built here, which also receives this
     * client; each load method follows this shape with its own processor type.
     */
    public void loadAccount(EventHandler2 listener) {
        // Empties the shared headers map even though this request sends null parameters, so values
        // left by an earlier save are discarded.
        headers.clear();
        AppSession2 appSession = AppSession2.getInstance();
        RequestHandler3 processor = new RequestHandler3(this, listener);
        appSession.sendKuTask(StringDecryptor.decryptXor("", (short) (KeySource.nextInt() ^ 18779)), null, processor);
    }

    /**
     * The cast throws ClassCastException if the value stored under that key is not an
     * EffectCatalog.
     */
    public EffectCatalog getSession() {
        return (EffectCatalog) super.attributes.get(StringDecryptor.decryptShift("", (short) (KeySource.nextInt() ^ 25549)));
    }

    public void loadOffers(FingerprintCallback listener) {
        headers.clear();
        AppSession2 appSession = AppSession2.getInstance();
        RequestSender4 processor = new RequestSender4(this, listener);
        appSession.sendKuTask(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ -100), (short) (RandomSource.nextInt() ^ -3125)), null, processor);
    }

    /**
     * This method, loadHistory and loadLimits leave the headers map as it is; their requests still
     * pass null parameters.
     */
    public void loadCards(ResultCallback19 listener) {
        AppSession2 appSession = AppSession2.getInstance();
        NavigationCallback processor = new NavigationCallback(this, listener);
        appSession.sendKuTask(StringDecryptor.decryptAndOr("", (short) (KeySource.nextInt() ^ 30229)), null, processor);
    }

    public void loadHistory(ResultCallback6 listener) {
        AppSession2 appSession = AppSession2.getInstance();
        RequestSender processor = new RequestSender(this, listener);
        appSession.sendKuTask(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ -30948), (short) (SeedGenerator.seedInt() ^ -5381)), null, processor);
    }

    public void loadLimits(ErrorListener3 listener) {
        AppSession2 appSession = AppSession2.getInstance();
        ActionHandler processor = new ActionHandler(this, listener);
        // decode the task name
        short key = (short) (KeySource.nextInt() ^ 4882);
        short offset = (short) (KeySource.nextInt() ^ 14291);
        // Sized by char count as an upper bound on the code point count; the loop fills only
        // length entries.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point drops by the key plus its position and then by the offset, so
            // position 3 drops by key+3+offset.
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
            length++;
        }
        appSession.sendKuTask(new String(codes, 0, length), null, processor);
    }

    /**
     * Clears headers, then puts ten values taken from the screen, each under its own computed key,
     * and sends that map with the request; if two keys came out equal, the later put would replace
     * the earlier value.
     */
    public void saveProfile(ScreenContent screen, ResultCallback33 listener) {
        this.headers.clear();
        this.headers.put(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 3843), (short) (RandomSource2.nextRandomInt() ^ 7388)), screen.getHeader());
        String message = screen.getMessage();
        // decode the message key
        short messageKey = (short) (KeySource.nextInt() ^ 5735);
        short messageOffset = (short) (KeySource.nextInt() ^ 18985);
        int[] messageCodes = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the shift goes up by key plus position, then down by the offset.
            messageCodes[messageLength] = codec.fromValue(messageKey + messageLength + codec.toValue(codePoint) - messageOffset);
            messageLength++;
        }
        this.headers.put(new String(messageCodes, 0, messageLength), message);
        this.headers.put(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 26203)), screen.getCaption());
        String actionLabel = screen.getActionLabel();
        // decode the action label key
        short labelKey = (short) (KeySource.nextInt() ^ 9586);
        int[] labelCodes = new int["".length()];
        CodePointReader labelReader = new CodePointReader("");
        int labelLength = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Adds three times the key plus the position; at position 2 the shift is 3*key+2.
            labelCodes[labelLength] = codec.fromValue(labelKey + labelKey + labelKey + labelLength + codec.toValue(codePoint));
            labelLength++;
        }
        this.headers.put(new String(labelCodes, 0, labelLength), actionLabel);
        this.headers.put(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 18703)), screen.getCode());
        this.headers.put(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ -4163)), screen.getDetail());
        String note = screen.getNote();
        // decode the note key
        short noteKey = (short) (RandomSource2.nextRandomInt() ^ 7412);
        int[] noteCodes = new int["".length()];
        CodePointReader noteReader = new CodePointReader("");
        int noteLength = 0;
        while (noteReader.hasNext()) {
            int codePoint = noteReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Shifts down by the key plus the position, with no offset.
            noteCodes[noteLength] = codec.fromValue(codec.toValue(codePoint) - (noteKey + noteLength));
            noteLength++;
        }
        this.headers.put(new String(noteCodes, 0, noteLength), note);
        // Booleans are sent as the text true or false produced by String.valueOf.
        this.headers.put(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ -2660)), String.valueOf(screen.isEnabled()));
        String visible = String.valueOf(screen.isVisible());
        // decode the visibility key
        short visibleKey = (short) (RandomSource2.nextRandomInt() ^ 28893);
        short visibleOffset = (short) (RandomSource2.nextRandomInt() ^ 29517);
        int[] visibleCodes = new int["".length()];
        CodePointReader visibleReader = new CodePointReader("");
        int visibleLength = 0;
        while (visibleReader.hasNext()) {
            int codePoint = visibleReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Same rule as loadLimits: down by key plus position, then down by the offset.
            visibleCodes[visibleLength] = codec.fromValue(codec.toValue(codePoint) - (visibleKey + visibleLength) - visibleOffset);
            visibleLength++;
        }
        this.headers.put(new String(visibleCodes, 0, visibleLength), visible);
        String prompt = screen.getPrompt();
        // decode the prompt key
        short promptKey = (short) (KeySource.nextInt() ^ 18674);
        short promptOffset = (short) (KeySource.nextInt() ^ 4156);
        int[] promptCodes = new int["".length()];
        CodePointReader promptReader = new CodePointReader("");
        int promptLength = 0;
        while (promptReader.hasNext()) {
            int codePoint = promptReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Shifts up by key, position and offset together.
            promptCodes[promptLength] = codec.fromValue(promptKey + promptLength + codec.toValue(codePoint) + promptOffset);
            promptLength++;
        }
        this.headers.put(new String(promptCodes, 0, promptLength), prompt);
        AppSession2 appSession = AppSession2.getInstance();
        TransferCallback processor = new TransferCallback(this, listener);
        // The map passed here is the same headers field that the other request methods clear.
        appSession.sendKuTask(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ -23453), (short) (SeedGenerator.seedInt() ^ -7169)), this.headers, processor);
    }

    /**
     * Sends one parameter, the given header, under a computed key; headers is cleared first so
     * nothing from a prior call travels with it.
     */
    public void saveSetting(String header, AuthListener listener) {
        this.headers.clear();
        // decode the setting key
        short key = (short) (RandomSource.nextInt() ^ -31601);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Shifts down by three times the key plus the position, so position 1 drops by
            // 3*key+1.
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + length));
            length++;
        }
        this.headers.put(new String(codes, 0, length), header);
        AppSession2 appSession = AppSession2.getInstance();
        ResultCallback30 processor = new ResultCallback30(this, listener);
        appSession.sendKuTask(StringDecryptor.decryptXorMix("", (short) (KeySource.nextInt() ^ 19018)), this.headers, processor);
    }

    /**
     * Seven static helpers, this one among them, forward their arguments unchanged to createNotice
     * and return its result; another seven do the same for buildResponse.
     */
    public static ResultWrapper createNoticeFor(ServiceClient2 client, String title, String message, ConfigSource config, String tag) {
        return client.createNotice(title, message, config, tag);
    }

    public static ResultWrapper accessBuildRequest(ServiceClient2 client, String key, boolean flag, short code, ConfigSource config) {
        return client.buildResponse(key, flag, code, config);
    }

    public static ResultWrapper accessCreateNotice(ServiceClient2 client, String title, String message, ConfigSource config, String tag) {
        return client.createNotice(title, message, config, tag);
    }

    public static ResultWrapper submitWithToken(ServiceClient2 client, String title, String message, ConfigSource config, String tag) {
        return client.createNotice(title, message, config, tag);
    }

    public static ResultWrapper buildEntryFor(ServiceClient2 client, String key, boolean flag, short code, ConfigSource config) {
        return client.buildResponse(key, flag, code, config);
    }

    public static ResultWrapper sendRequest(ServiceClient2 client, String title, String message, ConfigSource config, String tag) {
        return client.createNotice(title, message, config, tag);
    }

    public static ResultWrapper submitWithFlag(ServiceClient2 client, String key, boolean flag, short code, ConfigSource config) {
        return client.buildResponse(key, flag, code, config);
    }

    /**
     * Writes into the inherited attributes map; other classes reach this private method through
     * invokeStore.
     */
    private void storeValue(Object value) {
        super.attributes.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ -25471)), value);
    }

    public static ResultWrapper postEvent(ServiceClient2 client, String key, boolean flag, short code, ConfigSource config) {
        return client.buildResponse(key, flag, code, config);
    }

    /**
     * Gives other code access to the private storeValue on the given client.
     */
    public static void invokeStore(ServiceClient2 client, Object value) {
        client.storeValue(value);
    }

    public static ResultWrapper reportResult(ServiceClient2 client, String key, boolean flag, short code, ConfigSource config) {
        return client.buildResponse(key, flag, code, config);
    }

    public static ResultWrapper createErrorInfo(ServiceClient2 client, String title, String message, ConfigSource config, String tag) {
        return client.createNotice(title, message, config, tag);
    }

    public static ResultWrapper startTransfer(ServiceClient2 client, String key, boolean flag, short code, ConfigSource config) {
        return client.buildResponse(key, flag, code, config);
    }

    public static ResultWrapper createResult(ServiceClient2 client, String title, String message, ConfigSource config, String tag) {
        return client.createNotice(title, message, config, tag);
    }

    public static ResultWrapper obtainResponse(ServiceClient2 client, String key, boolean flag, short code, ConfigSource config) {
        return client.buildResponse(key, flag, code, config);
    }

    public static ResultWrapper obtainNotice(ServiceClient2 client, String title, String message, ConfigSource config, String tag) {
        return client.createNotice(title, message, config, tag);
    }
}
