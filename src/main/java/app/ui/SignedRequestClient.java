/*
 * Sends one encrypted, signed request built from a session's config values and wraps the outcome
 * in an ItemModel. performRequest reads names and keys from the session callback's parser,
 * encrypts a hash of the callback's bytes with the password, and signs a hash of that ciphertext.
 * It then puts hex ciphertext, signature, headers, a mode value and a millisecond timestamp into a
 * ParamMap, encrypts the serialized map with the session id and a challenge stamp, and posts it
 * through ServerConnection. The challenge stamp is either committed or released depending on the
 * response and a password check. startTask and startTaskWithKey check their arguments and register
 * asynchronous tasks.
 */
package app.ui;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class SignedRequestClient extends RequestBuilder5 {

    /**
     * Needs a session whose callback carries a parser; the same password goes to both the request
     * encryption and the later checkPassword.
     */
    private ItemModel performRequest(String url, HashMap<String, String> headers, char[] password, SessionHandle connSession) {

        // Headers come from the callback's parser before anything else changes it, because the
        // early failure path below sets that parser to null.
        Map<String, String> parsedHeaders = readParams(connSession.getCallback().getParser());

        // The region later serves, hex-decoded, as app data for encryptLong, and the base URL is
        // used for the ServerConnection.
        RequestConfig c = AppSession2.getInstance().getApplication().getHandler();

        CryptoSession rsaCrypto = CryptoSession.getInstance();

        String appId = c.getRegion();
        String baseURL = c.getBaseUrl();

        ServerConfig9 serverConfig = connSession.getCallback();
        ConfigSource configs = serverConfig.getParser();

        // the config lookups below use obfuscated key names
        short lookupKey = (short) (CipherOffset.value() ^ 0x67b5);
        short lookupOffset = (short) (CipherOffset.value() ^ 0x5694);
        int[] lookupChars = new int["".length()];
        CodePointReader lookupReader = new CodePointReader("");
        int lookupLength = 0;
        while (lookupReader.hasNext()) {
            int codePoint = lookupReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            lookupChars[lookupLength] = codec.fromValue(lookupKey + lookupLength + codec.toValue(codePoint) - lookupOffset);
            lookupLength++;
        }
        configs.get(new String(lookupChars, 0, lookupLength));

        // This value is read as hex text and turned into bytes just before the final encryption.
        String signParamName = configs.getString(StringDecoder.unscramble("", (short) (CipherMask.value() ^ 0xffffe352)));

        short responseKeyMask = (short) (CipherMask.value() ^ 0xffffc3d9);
        int[] responseKeyChars = new int["".length()];
        CodePointReader responseKeyReader = new CodePointReader("");
        int responseKeyLength = 0;
        while (responseKeyReader.hasNext()) {
            int codePoint = responseKeyReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            responseKeyChars[responseKeyLength] = codec.fromValue(responseKeyMask + responseKeyMask + responseKeyMask + responseKeyLength + codec.toValue(codePoint));
            responseKeyLength++;
        }
        String responseEncryptKey = configs.getString(new String(responseKeyChars, 0, responseKeyLength));

        // The parameter name is kept because it is read twice: once here for the token value, and
        // again from the response parser after the request.
        String tokenParamName = StringDecoder.unmask("", (short) (CipherSeed.value() ^ 0xffffaa10));
        String tokenValue = configs.getString(tokenParamName);

        short publicKeyMask = (short) (CipherOffset.value() ^ 0x51ce);
        int[] publicKeyChars = new int["".length()];
        CodePointReader publicKeyReader = new CodePointReader("");
        int publicKeyLength = 0;
        while (publicKeyReader.hasNext()) {
            int codePoint = publicKeyReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            publicKeyChars[publicKeyLength] = codec.fromValue(publicKeyMask + publicKeyLength + codec.toValue(codePoint));
            publicKeyLength++;
        }
        String proxyPublicEncKey = configs.getString(new String(publicKeyChars, 0, publicKeyLength));

        // The proxy public key is set statically on CryptoSession before encryptWithPassword runs.
        CryptoSession.setKey(proxyPublicEncKey);
        // The input is a hash of the callback's bytes, not the bytes themselves, combined with the
        // response key, token and password.
        byte[] encryptedData = rsaCrypto.encryptWithPassword(rsaCrypto.hashOf(serverConfig.getBytes()), responseEncryptKey, tokenValue, password);
        // A null result ends the request early: the session is released, the callback's parser is
        // cleared, and a failed ItemModel carries pair 26 as message and code.
        if (encryptedData == null) {
            String erroMsg = PairTable.stringPair26.first;
            String errorCode = PairTable.stringPair26.second;
            connSession.release();
            connSession.getCallback().setParser(null);

            return new ItemModel(false, erroMsg, errorCode, connSession.getCallback());
        }
        byte[] signatureBytes;
        byte[] hash = rsaCrypto.hashOf(encryptedData);
        // On API 23 (M) and above the hash is signed through KeyStoreManager; below that, a block
        // from Hex2.randomBlock takes the place of the signature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyStoreManager manager = new KeyStoreManager();

            signatureBytes = manager.signWithKey(hash);
        } else {
            signatureBytes = Hex2.randomBlock();
        }

        /** Converting encrypted request & signature data to Hex format **/
        String reqHexData = Hex2.toHex(encryptedData);
        // A null signature stays null here rather than being hex-encoded.
        String sigHexData = (signatureBytes == null) ? null : Hex2.toHex(signatureBytes);

        ParamMap params = new ParamMap();
        params.put(StringDecoder.restore("", (short) (CipherMask.value() ^ 0xffffc3a9)), reqHexData);
        params.put(StringDecoder.reveal("", (short) (CipherSeed.value() ^ 0xffffd474)), sigHexData);

        // Parsed headers go in after the data and signature entries, so if ParamMap replaces
        // values on repeated keys, a header with the same name would override them.
        params.putAll(parsedHeaders);

        String modeValue;
        // The mode value depends on whether the crypto session reports itself ready.
        if (rsaCrypto.isReady()) {
            modeValue = StringDecoder.decodeDual("", (short) (CipherMask.value() ^ 0xffffc1ce), (short) (CipherMask.value() ^ 0xffffba2e));
        } else {
            short modeKey = (short) (CipherOffset.value() ^ 0x38e2);
            short modeOffset = (short) (CipherOffset.value() ^ 0x7666);
            int[] modeChars = new int["".length()];
            CodePointReader modeReader = new CodePointReader("");
            int modeLength = 0;
            while (modeReader.hasNext()) {
                int codePoint = modeReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point moves up by key, position and offset; with key 2, offset 3 and
                // codec value 20 at position 1, the result is 26.
                modeChars[modeLength] = codec.fromValue(modeKey + modeLength + codec.toValue(codePoint) + modeOffset);
                modeLength++;
            }
            modeValue = new String(modeChars, 0, modeLength);
        }
        params.put(StringDecoder.unmaskDual("", (short) (CipherMask.value() ^ 0xffffbd41), (short) (CipherMask.value() ^ 0xffff94ac)), modeValue);

        // Current time in milliseconds, as a decimal string, sent under the parameter name built
        // just below.
        final String tokenStr = Long.toString(System.currentTimeMillis());
        short stampKey = (short) (CipherOffset.value() ^ 0x3643);
        short stampOffset = (short) (CipherOffset.value() ^ 0x1ff9);
        int[] stampChars = new int["".length()];
        CodePointReader stampReader = new CodePointReader("");
        int stampLength = 0;
        while (stampReader.hasNext()) {
            int codePoint = stampReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            stampChars[stampLength] = codec.fromValue(stampKey + stampLength + codec.toValue(codePoint) - stampOffset);
            stampLength++;
        }
        params.put(new String(stampChars, 0, stampLength), tokenStr);
        // Caller headers go in last, after every computed entry.
        params.putAll(headers);

        // The whole map is serialized with toString and encoded with the platform default charset,
        // since getBytes has no charset argument.
        byte[] headerPayload = params.toString().getBytes();
        byte[] varBytes = Hex2.decodeHex(signParamName.getBytes());
        // One challenge stamp is taken and used both inside encryptLong and afterwards, so the
        // same value is later committed by setStamp or freed by releaseHandle.
        long challengeStamp = rsaCrypto.getTimestamp();

        byte[] appData = Hex2.decodeHex(appId.getBytes());

        byte[] requestBytes = rsaCrypto.encryptLong(connSession.getSessionId(), challengeStamp, url, headerPayload, rsaCrypto.deviceId(), varBytes, appData);

        ServerConnection conn = new ServerConnection(baseURL, url);
        conn.setTimestamp(connSession.getSessionId());
        ConfigSource parser;
        boolean success = false;

        // The response replaces serverConfig; its URL and message fields supply the default error
        // message and code.
        serverConfig = conn.sendRequest(requestBytes);
        String errorMsg = serverConfig.getUrl();
        String errorCode = serverConfig.getMessage();
        parser = serverConfig.getParser();
        // Success needs an enabled and validated response and a passing password check; an
        // unusable response releases the stamp, and a failed password check switches to pair 30.
        if (serverConfig.isEnabled() && serverConfig.isValidated()) {
            if (rsaCrypto.checkPassword(password)) {
                rsaCrypto.setStamp(challengeStamp);
                success = true;
            } else {
                success = false;
                errorMsg = PairTable.stringPair30.first;
                errorCode = PairTable.stringPair30.second;
            }
        } else {
            rsaCrypto.releaseHandle(challengeStamp);
        }

        // Released after the response is read; the early failure path above releases the session
        // as well.
        connSession.release();
        // The token is read only when the response has a parser, and is passed to isValidToken
        // only if it is non-null.
        String token = (parser != null) ? parser.getString(tokenParamName) : null;
        if (null != token) {
            rsaCrypto.isValidToken(token);
        }

        // The ItemModel carries the response config even on failure, so callers can inspect what
        // the server sent.
        return new ItemModel(success, errorMsg, errorCode, serverConfig);
    }


    /**
     * Static entry point that forwards to the private performRequest; params is a raw HashMap and
     * is passed through unchecked.
     */
    public static ItemModel sendRequest(SignedRequestClient cl, String url, HashMap params, char[] password, SessionHandle session) {
        return cl.performRequest(url, params, password, session);
    }

    /**
     * Runs a {@link LoadAccountTask} for the request.
     */
    public void startTask(final BaseRequest2 request) {

        // A non-null request is run on a LoadAccountTask and the started task is registered; a
        // null request falls through to an IllegalArgumentException.
        if (request != null) {
            AsyncTaskRegistry.register(new LoadAccountTask(this, request).execute(new Void[0]));
            return;
        }

        short key = (short) (CipherMask.value() ^ 0xffffb23c);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point moves down by three times the key plus its position; with key 2 and
            // codec value 40 at position 1, the result is 33.
            chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + length));
            length++;
        }
        throw new IllegalArgumentException(new String(chars, 0, length));
    }

    /**
     * Runs a {@link LoadTask3} for the request with the given key.
     */
    public void startTaskWithKey(BaseRequest9 request, char [] keyPass) {
        // The request is checked before keyPass, so a null request throws even when a key is
        // supplied.
        if (request == null) {
            throw new IllegalArgumentException(StringDecoder.unmask("", (short) (CipherMask.value() ^ 0xffffcfde)));
        }

        if (keyPass != null) {
            // The task gets the same char array object, not a copy, so changes to keyPass made by
            // either side are visible to the other.
            AsyncTaskRegistry.register(new LoadTask3(this, request, keyPass).execute(new Void[0]));
            return;
        }

        short key = (short) (CipherMask.value() ^ 0xffffcbae);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point moves up by three times the key plus its position; with key 1 and
            // codec value 30 at position 0, the result is 33.
            chars[length] = codec.fromValue(key + key + key + length + codec.toValue(codePoint));
            length++;
        }
        throw new IllegalArgumentException(new String(chars, 0, length));
    }
}
