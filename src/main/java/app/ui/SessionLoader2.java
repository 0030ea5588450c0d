/*
 * Turns a RequestBuilder10 into a ParsedMessage through fromRequest, the only public entry.
 * Depending on the application's plain-payload setting and the mime type, the payload is read as a
 * ConfigSource by resolveSession, parsed directly for the stringPair09 type, or verified and
 * decrypted by PacketDecoder in decodeRequest. The caught UnsupportedEncodingException,
 * WrappedException and ValidationException cases become ParsedMessages carrying fixed type and
 * token pairs from PairTable. The third ParsedMessage argument is false only when resolveSession
 * or decodeRequest recognises the type; fallbackSession and the error returns set it true.
 */
package app.ui;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public final class SessionLoader2 {
    private static final String ERROR_TAG = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff96d9), (short) (SeedGenerator.seedInt() ^ 0xffff9158));
    private static final String LOG_PREFIX;
    private static final String LOG_SUFFIX;
    private static final String DEFAULT_PROVIDER = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffba0f));

    static {
        // LOG_PREFIX and LOG_SUFFIX are built by passing each CharReader code point's key, shifted
        // by two seed-derived values and its index, through CodeUnitType.
        short sNextInt = (short) (SeedGenerator2.nextInt() ^ 0x3a13);
        short sNextInt2 = (short) (SeedGenerator2.nextInt() ^ 0x3039);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextCodePoint();
            CodeUnitType codeUnitTypeForCodePoint = CodeUnitType.forCodePoint(codePoint);
            iArr[i] = codeUnitTypeForCodePoint.decodeChar(codeUnitTypeForCodePoint.cipherKey(codePoint) + sNextInt + i + sNextInt2);
            i++;
        }
        LOG_PREFIX = new String(iArr, 0, i);
        short sNextInt3 = (short) (SeedGenerator2.nextInt() ^ 0x5ea7);
        short sNextInt4 = (short) (SeedGenerator2.nextInt() ^ 0x4d16);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int codePoint2 = charReader2.nextCodePoint();
            CodeUnitType codeUnitTypeForCodePoint2 = CodeUnitType.forCodePoint(codePoint2);
            iArr2[i2] = codeUnitTypeForCodePoint2.decodeChar(codeUnitTypeForCodePoint2.cipherKey(codePoint2) - (sNextInt3 + i2) + sNextInt4);
            i2++;
        }
        LOG_SUFFIX = new String(iArr2, 0, i2);
    }

    /**
     * Static methods only; no instances.
     */
    private SessionLoader2() {
    }

    /**
     * Reads a type and a token from the ConfigSource, logs the endpoint with the whole config, and
     * accepts the message when the type equals either of two constants; any other type goes to
     * fallbackSession with the same type and token.
     */
    private static ParsedMessage resolveSession(String endpoint, ConfigSource configSource) {
        try {
            String type = configSource.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffb391)));
            short sSeedInt = (short) (SeedGenerator.seedInt() ^ 0xffffb78a);
            // Builds the key under which the token is read.
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int codePoint = charReader.nextCodePoint();
                CodeUnitType codeUnitTypeForCodePoint = CodeUnitType.forCodePoint(codePoint);
                iArr[i] = codeUnitTypeForCodePoint.decodeChar(codeUnitTypeForCodePoint.cipherKey(codePoint) + sSeedInt + sSeedInt + i);
                i++;
            }
            String token = configSource.getString(new String(iArr, 0, i));
            DebugLog.log(SessionLoader2.class.getSimpleName() + StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffe230), (short) (SeedGenerator.seedInt() ^ 0xffffc0ef)) + endpoint + StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffeb6f), (short) (RandomSource.nextInt() ^ 0xffffe3d1)) + configSource.toIndentedString(4));
            boolean isFirstType = type.equals(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x6e83), (short) (SeedGenerator2.nextInt() ^ 0x2bee)));
            short sNextInt = (short) (RandomSource.nextInt() ^ 0xffffc4f5);
            short sNextInt2 = (short) (RandomSource.nextInt() ^ 0xffffae7d);
            int[] iArr2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i2 = 0;
            while (charReader2.hasNext()) {
                int codePoint2 = charReader2.nextCodePoint();
                CodeUnitType codeUnitTypeForCodePoint2 = CodeUnitType.forCodePoint(codePoint2);
                iArr2[i2] = codeUnitTypeForCodePoint2.decodeChar(sNextInt + i2 + codeUnitTypeForCodePoint2.cipherKey(codePoint2) - sNextInt2);
                i2++;
            }
            // The fourth ParsedMessage argument is true only for the first constant; the second
            // constant is accepted with it false.
            return (type.equals(new String(iArr2, 0, i2)) || isFirstType) ? new ParsedMessage(endpoint, isFirstType, false, configSource, type, token) : fallbackSession(endpoint, configSource, type, token);
        } catch (WrappedException e) {
            // A WrappedException while reading returns a flagged message with the stringPair07
            // pair instead of the read values.
            DebugLog.logException(e);
            return new ParsedMessage(endpoint, false, true, configSource, PairTable.stringPair07.first, PairTable.stringPair07.second);
        }
    }

    /**
     * Builds the flagged result for any type not recognised. A non-null mimeType becomes the
     * result type, and a null or empty token is replaced by the PairTable cache entry for that
     * type, or by stringPair01.second when the cache is null or has no such key.
     */
    private static ParsedMessage fallbackSession(String endpoint, ConfigSource configSource, String mimeType, String token) {
        String resultToken = token;
        String first = PairTable.stringPair01.first;
        String resultType = PairTable.stringPair01.second;
        if (mimeType != null) {
            if (token == null || token.equals("")) {
                // For example, with a cache that holds no entry for mimeType, the token becomes
                // stringPair01.second, the same as with no cache at all.
                Hashtable cache = PairTable.getCache();
                resultToken = (String) (cache != null ? cache.containsKey(mimeType) ? cache.get(mimeType) : PairTable.stringPair01.second : PairTable.stringPair01.second);
            }
            resultType = mimeType;
        } else {
            resultToken = first;
        }
        // Logs the class name, endpoint and mime type, joined by two built text pieces.
        StringBuilder sb = new StringBuilder().append(SessionLoader2.class.getSimpleName());
        short sNextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x653e);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextCodePoint();
            CodeUnitType codeUnitTypeForCodePoint = CodeUnitType.forCodePoint(codePoint);
            iArr[i] = codeUnitTypeForCodePoint.decodeChar(codeUnitTypeForCodePoint.cipherKey(codePoint) - (sNextRandomInt + sNextRandomInt + sNextRandomInt + i));
            i++;
        }
        StringBuilder sbAppend = sb.append(new String(iArr, 0, i)).append(endpoint);
        short sNextInt = (short) (RandomSource.nextInt() ^ 0xffffcd04);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int codePoint2 = charReader2.nextCodePoint();
            CodeUnitType codeUnitTypeForCodePoint2 = CodeUnitType.forCodePoint(codePoint2);
            iArr2[i2] = codeUnitTypeForCodePoint2.decodeChar(codeUnitTypeForCodePoint2.cipherKey(codePoint2) + sNextInt + sNextInt + sNextInt + i2);
            i2++;
        }
        DebugLog.log(sbAppend.append(new String(iArr2, 0, i2)).append(mimeType).toString());
        // Always sets the third argument true and the fourth false.
        return new ParsedMessage(endpoint, false, true, configSource, resultType, resultToken);
    }

    /**
     * Settles the mime type and token first, then picks a reading path based on plain mode,
     * payload presence and the settled type.
     */
    public static ParsedMessage fromRequest(RequestBuilder10 requestBuilder10) {
        ConfigSource configSource;
        String endpoint = requestBuilder10.getEndpoint();
        String mimeType = requestBuilder10.getMimeType();
        String token = requestBuilder10.getToken();
        byte[] payload = requestBuilder10.getPayload();
        // In plain-payload mode the bytes are text, decoded with a named charset and parsed at
        // once; otherwise no ConfigSource is made here.
        boolean plainPayload = AppSession2.getInstance().getApplication().isPlainPayload();
        if (!plainPayload || payload == null) {
            configSource = null;
        } else {
            try {
                configSource = new ConfigSource(new String(payload, StringDecryptor.decodeString("", (short) (SeedGenerator2.nextInt() ^ 0x2d40))));
            } catch (UnsupportedEncodingException e) {
                // A parse failure does not stop the flow: the mime type and token are replaced by
                // encodingErrorPair for an unknown charset, or by stringPair07 for a
                // WrappedException.
                DebugLog.logException(e);
                mimeType = PairTable.encodingErrorPair.first;
                token = PairTable.encodingErrorPair.second;
                configSource = null;
            } catch (WrappedException e2) {
                DebugLog.logException(e2);
                mimeType = PairTable.stringPair07.first;
                token = PairTable.stringPair07.second;
                configSource = null;
            }
        }
        // A missing mime type is taken from payload bytes 36 to 40, read with the platform default
        // charset, so at least 41 bytes are needed; a 40-byte payload, or none at all, gets the
        // stringPair01 pair instead.
        if (mimeType == null) {
            if (payload != null) {
                byte[] typeBytes = new byte[5];
                if (payload.length >= 41) {
                    System.arraycopy(payload, 36, typeBytes, 0, 5);
                    mimeType = new String(typeBytes);
                } else {
                    mimeType = PairTable.stringPair01.first;
                    token = PairTable.stringPair01.second;
                }
            } else {
                mimeType = PairTable.stringPair01.first;
                token = PairTable.stringPair01.second;
            }
            // The settled values go back into the builder because decodeRequest reads the type and
            // token from it, not from these locals.
            requestBuilder10.setMimeType(mimeType);
            requestBuilder10.setToken(token);
        }
        DebugLog.log(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x17d6)) + mimeType);
        // No payload leaves nothing to read, so the settled type and token go straight to
        // fallbackSession.
        if (payload == null && configSource == null) {
            return fallbackSession(endpoint, null, mimeType, token);
        }
        if (plainPayload) {
            // Plain mode never reaches PacketDecoder.
            return resolveSession(endpoint, configSource);
        }
        // For the stringPair09 type the raw payload is parsed as text with the platform default
        // charset and logged, skipping PacketDecoder, then always treated as unrecognised.
        if (mimeType.equals(PairTable.stringPair09.first)) {
            ConfigSource configSource2 = new ConfigSource(new String(payload));
            DebugLog.log(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xfffff551)) + configSource2.toIndentedString(4));
            return fallbackSession(endpoint, configSource2, mimeType, token);
        }
        return decodeRequest(requestBuilder10);
    }

    /**
     * Verifies the payload against the builder's BlockSet, decrypts it, parses the result with a
     * built charset name, and reads its text field as the token.
     */
    private static ParsedMessage decodeRequest(RequestBuilder10 requestBuilder10) {
        String endpoint = requestBuilder10.getEndpoint();
        String mimeType = requestBuilder10.getMimeType();
        String token = requestBuilder10.getToken();
        byte[] payload = requestBuilder10.getPayload();
        BlockSet response = requestBuilder10.getResponse();
        try {
            // Decryption is only tried after verification passes; a ValidationException discards
            // the builder's type and token and uses the stringPair01 pair.
            PacketDecoder.verify(payload, response);
        } catch (ValidationException e3) {
            DebugLog.logException(e3);
            return fallbackSession(endpoint, null, PairTable.stringPair01.first, PairTable.stringPair01.second);
        }
        byte[] decrypted = PacketDecoder.decrypt(payload, response);
        // A null decrypt result keeps the builder's own type and token but passes no ConfigSource.
        if (decrypted == null) {
            return fallbackSession(endpoint, null, mimeType, token);
        }
        short sNextInt = (short) (RandomSource.nextInt() ^ 0xffffab6a);
        // Builds the charset name for decoding; a name the platform does not support ends in the
        // UnsupportedEncodingException branch below.
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextCodePoint();
            CodeUnitType codeUnitTypeForCodePoint = CodeUnitType.forCodePoint(codePoint);
            iArr[i] = codeUnitTypeForCodePoint.decodeChar(codeUnitTypeForCodePoint.cipherKey(codePoint) - (sNextInt + sNextInt + i));
            i++;
        }
        try {
            ConfigSource configSource = new ConfigSource(new String(decrypted, new String(iArr, 0, i)));
            // This text replaces the builder's token in every ParsedMessage made from here on.
            String text = configSource.getText(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff8389)));
            String logPrefix = SessionLoader2.class.getSimpleName() + StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x671)) + endpoint;
            short sNextInt2 = (short) (SeedGenerator2.nextInt() ^ 0x47ab);
            int[] iArr2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i2 = 0;
            while (charReader2.hasNext()) {
                int codePoint2 = charReader2.nextCodePoint();
                CodeUnitType codeUnitTypeForCodePoint2 = CodeUnitType.forCodePoint(codePoint2);
                iArr2[i2] = codeUnitTypeForCodePoint2.decodeChar(sNextInt2 + sNextInt2 + i2 + codeUnitTypeForCodePoint2.cipherKey(codePoint2));
                i2++;
            }
            DebugLog.log(logPrefix + new String(iArr2, 0, i2) + configSource.toIndentedString(4));
            String decryptSubtract = StringDecryptor.decryptSubtract("fghij", (short) (SeedGenerator.seedInt() ^ 0xffffde30), (short) (SeedGenerator.seedInt() ^ 0xffff8740));
            String decryptOffset = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffee09), (short) (RandomSource.nextInt() ^ 0xffffaa6b));
            boolean isFirstType = mimeType.equals(decryptSubtract);
            // The two constants are the recognised types; the fourth argument is true only for the
            // decryptOffset one, and any other type goes to fallbackSession with the ConfigSource
            // and text.
            if (isFirstType || mimeType.equals(decryptOffset)) {
                return new ParsedMessage(endpoint, mimeType.equals(decryptOffset), false, configSource, mimeType, text);
            }
            return fallbackSession(endpoint, configSource, mimeType, text);
        } catch (UnsupportedEncodingException e) {
            DebugLog.logException(e);
            // Charset and parse failures reach fallbackSession with no ConfigSource and the
            // matching fixed PairTable pair.
            return fallbackSession(endpoint, null, PairTable.encodingErrorPair.first, PairTable.encodingErrorPair.second);
        } catch (WrappedException e2) {
            DebugLog.logException(e2);
            return fallbackSession(endpoint, null, PairTable.stringPair07.first, PairTable.stringPair07.second);
        }
    }
}
