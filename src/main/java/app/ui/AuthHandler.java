/*
 * Sends a request and, when it succeeds, checks the returned signature before passing the outcome
 * on to the callback given to initialize. On completion it first sets up SecureStore from a child
 * config, then reads a request id and a signature. Only when both are non-empty and differ from a
 * decoded sentinel is the id saved and the signature verified against the session secret, the
 * device id and the caller's key. A match forwards completeTransfer, and any other case reaches
 * requestTransfer with a default string pair. initialize must run first, because it sets key and
 * next.
 */
package app.ui;

import java.util.HashMap;

public final class AuthHandler extends AbstractServiceCaller implements TransferCallback2 {
    /**
     * Key characters from initialize; they are turned into bytes only for the verification call.
     */
    private char[] key;
    /**
     * Receives the final outcome, so it has to be set by initialize before any response arrives.
     */
    private TransferCallback2 next;

    public void initialize(char[] keyChars, String path, HashMap<String, String> params, TransferCallback2 callback) {
        this.key = keyChars;
        this.next = callback;
        // Passes this as the callback, so the response comes back through completeTransfer or
        // requestTransfer below.
        sendRequest(path, params, this);
    }

    @Override // app.ui.TransferCallback2
    public void completeTransfer(String code, boolean relayEnabled, ConfigSource config) {
        short childShift = (short) (RandomSource.nextInt() ^ 0xffffb880);
        int[] childKey = new int["".length()];
        CharReader childReader = new CharReader("");
        int childIndex = 0;
        while (childReader.hasNext()) {
            int unit = childReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(unit);
            childKey[childIndex] = type.decodeChar(type.cipherKey(unit) - (childShift + childIndex));
            childIndex++;
        }
        ConfigSource storeConfig = config.getChild(new String(childKey, 0, childIndex));
        // Tries a second child name when the first is missing. If neither exists, SecureStore is
        // not initialised and processing goes on.
        if (storeConfig == null) {
            storeConfig = config.getChild(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff8f14)));
        }
        if (storeConfig != null) {
            SecureStore.init(storeConfig);
        }
        short idShift = (short) (SeedGenerator2.nextInt() ^ 0x36c6);
        short idOffset = (short) (SeedGenerator2.nextInt() ^ 0x1363);
        int[] idKey = new int["".length()];
        CharReader idReader = new CharReader("");
        int idIndex = 0;
        while (idReader.hasNext()) {
            int unit = idReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(unit);
            idKey[idIndex] = type.decodeChar(type.cipherKey(unit) - (idShift + idIndex) - idOffset);
            idIndex++;
        }
        String requestId = config.getString(new String(idKey, 0, idIndex));
        short signatureShift = (short) (RandomSource.nextInt() ^ 0xffff9bb2);
        short signatureOffset = (short) (RandomSource.nextInt() ^ 0xffff896a);
        int[] signatureKey = new int["".length()];
        CharReader signatureReader = new CharReader("");
        int signatureIndex = 0;
        while (signatureReader.hasNext()) {
            int unit = signatureReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(unit);
            signatureKey[signatureIndex] = type.decodeChar(signatureShift + signatureIndex + type.cipherKey(unit) + signatureOffset);
            signatureIndex++;
        }
        String signature = config.getString(new String(signatureKey, 0, signatureIndex));
        // A null or empty request id skips verification and goes straight to the logged failure
        // path at the end.
        if (requestId != null && !requestId.equals("")) {
            short sentinelShift = (short) (SeedGenerator.seedInt() ^ 0xffffcf4a);
            short sentinelOffset = (short) (SeedGenerator.seedInt() ^ 0xffffcf5b);
            int[] sentinelChars = new int["".length()];
            CharReader sentinelReader = new CharReader("");
            int sentinelIndex = 0;
            while (sentinelReader.hasNext()) {
                int unit = sentinelReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(unit);
                sentinelChars[sentinelIndex] = type.decodeChar(type.cipherKey(unit) - (sentinelShift + sentinelIndex) + sentinelOffset);
                sentinelIndex++;
            }
            String sentinel = new String(sentinelChars, 0, sentinelIndex);
            // Both the id and the signature must be present and must not equal the sentinel,
            // otherwise control falls through to the logged failure.
            if (!requestId.equals(sentinel) && signature != null && !signature.equals("") && !signature.equals(sentinel)) {
                // The id is saved before verification, so it is stored even when the signature
                // then fails to match.
                SecureStore.saveKey(requestId);
                String appId = AppSession2.getInstance().getSecret();
                String token = AppSession2.getInstance().getDeviceId();
                byte[] bytes = TextUtil.charsToBytes(this.key);
                boolean matches = CryptoSession.getInstance().verifySignature(signature, token, appId, bytes);
                // Blanks the byte copy of the key straight after the check, whatever its result.
                TextUtil.blankBytes(bytes);
                if (!matches) {
                    this.next.requestTransfer(code, config, Defaults.stringPair31.first, Defaults.stringPair31.second);
                    return;
                }
                this.next.completeTransfer(code, relayEnabled, config);
                return;
            }
        }
        // The log message is the class's simple name followed by a decoded suffix.
        StringBuilder append = new StringBuilder().append(AuthHandler.class.getSimpleName());
        short suffixShift = (short) (RandomSource2.nextRandomInt() ^ 0x3ceb);
        short suffixOffset = (short) (RandomSource2.nextRandomInt() ^ 0x5ab8);
        int[] suffixChars = new int["".length()];
        CharReader suffixReader = new CharReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            int unit = suffixReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(unit);
            suffixChars[suffixIndex] = type.decodeChar(suffixShift + suffixIndex + type.cipherKey(unit) - suffixOffset);
            suffixIndex++;
        }
        DebugLog.log(append.append(new String(suffixChars, 0, suffixIndex)).toString());
        this.next.requestTransfer(code, config, Defaults.stringPair31.first, Defaults.stringPair31.second);
    }

    @Override // app.ui.TransferCallback2
    public void requestTransfer(String verb, ConfigSource js, String body, String message) {
        // Failures from the request are passed unchanged to the next callback.
        this.next.requestTransfer(verb, js, body, message);
    }
}
