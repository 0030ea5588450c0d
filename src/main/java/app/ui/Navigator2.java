/*
 * A singleton request builder that turns screen actions into calls on AppSession2.sendKuTask. Each
 * send method derives header names, fixed values and request names from encoded literals and wraps
 * the caller's callback in a response-handler class specific to that request. The methods that
 * send headers clear the inherited headers map and refill it, so the one map object is reused
 * across calls on this instance. The static post methods just forward to createNotice or
 * buildResponse from BaseHandler.
 */
package app.ui;

public class Navigator2 extends BaseHandler {
    /**
     * This holds the shared instance, created on the first getInstance call and returned by every
     * later call.
     */
    private static Navigator2 newInstance = null;

    public static ResultWrapper postUpdate(Navigator2 navigator, String title, String body, ConfigSource payload, String detail) {
        return navigator.createNotice(title, body, payload, detail);
    }

    public static ResultWrapper postPairing(Navigator2 navigator, String title, boolean flag, short code, ConfigSource payload) {
        return navigator.buildResponse(title, flag, code, payload);
    }

    public static ResultWrapper postTransfer(Navigator2 navigator, String title, String body, ConfigSource payload, String detail) {
        return navigator.createNotice(title, body, payload, detail);
    }

    public static ResultWrapper postCancel(Navigator2 navigator, String title, String body, ConfigSource payload, String detail) {
        return navigator.createNotice(title, body, payload, detail);
    }

    public static Navigator2 getInstance() {
        if (newInstance == null) {
            newInstance = new Navigator2();
        }
        return newInstance;
    }

    /**
     * Sends id, value, label and an enabled flag as four headers. A null value or a null enabled
     * throws NullPointerException, from equals and from unboxing respectively.
     */
    public void sendRegistration(AsyncCallback asyncCallback, String value, String label, String id, Boolean enabled) {
        // Clearing first keeps entries from an earlier request out of this one.
        this.headers.clear();
        // The id header name: each code unit of the literal is decoded, raised by three times the
        // 16-bit key plus its index, and re-encoded; the unit at index 2 shifts by 3·key + 2.
        short idKeySeed = (short) (MaskSource.value() ^ 0xffffffc3);
        int[] idKeyCodes = new int["".length()];
        CodeUnitReader idKeyReader = new CodeUnitReader("");
        int idKeyLength = 0;
        while (idKeyReader.hasNext()) {
            int unit = idKeyReader.next();
            CharCodec codec = CharCodec.forChar(unit);
            idKeyCodes[idKeyLength] = codec.encode(idKeySeed + idKeySeed + idKeySeed + idKeyLength + codec.decode(unit));
            idKeyLength++;
        }
        this.headers.put(new String(idKeyCodes, 0, idKeyLength), id);
        short sentinelSeed = (short) (MaskSource.value() ^ 0xfffffc64);
        int[] sentinelCodes = new int["".length()];
        CodeUnitReader sentinelReader = new CodeUnitReader("");
        int sentinelLength = 0;
        while (sentinelReader.hasNext()) {
            int unit = sentinelReader.next();
            CharCodec codec = CharCodec.forChar(unit);
            // The comparison string subtracts twice the key plus the index from each unit.
            sentinelCodes[sentinelLength] = codec.encode(codec.decode(unit) - (sentinelSeed + sentinelSeed + sentinelLength));
            sentinelLength++;
        }
        boolean matchesSentinel = value.equals(new String(sentinelCodes, 0, sentinelLength));
        short valueKeySeed = (short) (SaltSource.value() ^ 0x6390);
        int[] valueKeyCodes = new int["".length()];
        CodeUnitReader valueKeyReader = new CodeUnitReader("");
        int valueKeyLength = 0;
        while (valueKeyReader.hasNext()) {
            int unit = valueKeyReader.next();
            CharCodec codec = CharCodec.forChar(unit);
            valueKeyCodes[valueKeyLength] = codec.encode(valueKeySeed + valueKeyLength + codec.decode(unit));
            valueKeyLength++;
        }
        String valueKey = new String(valueKeyCodes, 0, valueKeyLength);
        // A value equal to the sentinel is sent empty
        if (matchesSentinel) {
            this.headers.put(valueKey, "");
        } else {
            this.headers.put(valueKey, value);
        }
        // The label's header name comes from StringDecryptor.decryptShift with a key taken from
        // OffsetSource.
        this.headers.put(StringDecryptor.decryptShift("", (short) (OffsetSource.value() ^ 0x4b05)), label);
        String flagValue;
        // A true flag uses a value built from a literal with twice the key plus the index; a false
        // flag uses decryptMask with two keys.
        if (enabled) {
            short flagSeed = (short) (MaskSource.value() ^ 0xffff9c2a);
            int[] flagCodes = new int["".length()];
            CodeUnitReader flagReader = new CodeUnitReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int unit = flagReader.next();
                CharCodec codec = CharCodec.forChar(unit);
                flagCodes[flagLength] = codec.encode(flagSeed + flagSeed + flagLength + codec.decode(unit));
                flagLength++;
            }
            flagValue = new String(flagCodes, 0, flagLength);
        } else {
            flagValue = StringDecryptor.decryptMask("", (short) (SaltSource.value() ^ 0xdd4), (short) (SaltSource.value() ^ 0x1f99));
        }
        short flagKeySeed = (short) (SeedSource.value() ^ 0xffffda3d);
        short flagKeyOffset = (short) (SeedSource.value() ^ 0xffffb12a);
        int[] flagKeyCodes = new int["".length()];
        CodeUnitReader flagKeyReader = new CodeUnitReader("");
        int flagKeyLength = 0;
        while (flagKeyReader.hasNext()) {
            int unit = flagKeyReader.next();
            CharCodec codec = CharCodec.forChar(unit);
            // The flag's header name adds the key, the index and a second offset to each unit.
            flagKeyCodes[flagKeyLength] = codec.encode(flagKeySeed + flagKeyLength + codec.decode(unit) + flagKeyOffset);
            flagKeyLength++;
        }
        this.headers.put(new String(flagKeyCodes, 0, flagKeyLength), flagValue);
        AppSession2 dispatcher = AppSession2.getInstance();
        // The handler receives both this navigator and the caller's callback, and the request name
        // comes from decryptOrAnd.
        ResponseHandler16 handler = new ResponseHandler16(this, asyncCallback);
        dispatcher.sendKuTask(StringDecryptor.decryptOrAnd("", (short) (MaskSource.value() ^ 0xffffc1de), (short) (MaskSource.value() ^ 0xffffe96f)), this.headers, handler);
    }

    /**
     * Sends a single flag header whose value depends on enabled; a null enabled throws
     * NullPointerException on unboxing.
     */
    public void sendStatus(PaymentCallback3 paymentCallback3, Boolean enabled) {
        String flagValue;
        this.headers.clear();
        if (enabled) {
            short flagSeed = (short) (OffsetSource.value() ^ 0x3dca);
            short flagOffset = (short) (OffsetSource.value() ^ 0x4a5c);
            int[] flagCodes = new int["".length()];
            CodeUnitReader flagReader = new CodeUnitReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int unit = flagReader.next();
                CharCodec codec = CharCodec.forChar(unit);
                flagCodes[flagLength] = codec.encode(flagSeed + flagLength + codec.decode(unit) + flagOffset);
                flagLength++;
            }
            flagValue = new String(flagCodes, 0, flagLength);
        } else {
            flagValue = StringDecryptor.decryptOrAnd("", (short) (MaskSource.value() ^ 0xffffa5ad), (short) (MaskSource.value() ^ 0xffffe9eb));
        }
        // The header name is produced by decryptPlus with two keys from MaskSource.
        this.headers.put(StringDecryptor.decryptPlus("", (short) (MaskSource.value() ^ 0xffffeba0),
                (short) (MaskSource.value() ^ 0xffffa7ff)), flagValue);
        AppSession2 dispatcher = AppSession2.getInstance();
        ReportCallbacks handler = new ReportCallbacks(this, paymentCallback3);
        short requestSeed = (short) (OffsetSource.value() ^ 0x4ad2);
        int[] requestCodes = new int["".length()];
        CodeUnitReader requestReader = new CodeUnitReader("");
        int requestLength = 0;
        while (requestReader.hasNext()) {
            int unit = requestReader.next();
            CharCodec codec = CharCodec.forChar(unit);
            // The request name subtracts three times the key plus the index from each unit.
            requestCodes[requestLength] = codec.encode(codec.decode(unit) - (requestSeed + requestSeed + requestSeed + requestLength));
            requestLength++;
        }
        dispatcher.sendKuTask(new String(requestCodes, 0, requestLength), this.headers, handler);
    }

    /**
     * Neither clears nor fills the shared headers map, and passes null as the headers.
     */
    public void sendBalance(CardCallback cardCallback) {
        AppSession2 dispatcher = AppSession2.getInstance();
        PaymentCallbackAdapter handler = new PaymentCallbackAdapter(this, cardCallback);
        short requestSeed = (short) (SeedSource.value() ^ 0xffff833b);
        short requestOffset = (short) (SeedSource.value() ^ 0xffff8864);
        int[] requestCodes = new int["".length()];
        CodeUnitReader requestReader = new CodeUnitReader("");
        int requestLength = 0;
        while (requestReader.hasNext()) {
            int unit = requestReader.next();
            CharCodec codec = CharCodec.forChar(unit);
            // Each unit of the request name gains the key plus its index minus a second offset.
            requestCodes[requestLength] = codec.encode(requestSeed + requestLength + codec.decode(unit) - requestOffset);
            requestLength++;
        }
        dispatcher.sendKuTask(new String(requestCodes, 0, requestLength), null, handler);
    }
}
