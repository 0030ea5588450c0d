/*
 * Packs a request into a binary packet and returns it as a prefixed Base64 string. encode uses the
 * query string as the payload, or 31 zero bytes when there are no headers, and can optionally
 * digest it with the request's key. The payload goes after a 61-byte header that buildHeader fills
 * and assemblePacket lays out. encode then derives the first 32 bytes from everything after them,
 * optionally through CryptoSession.transformBlock, and writes them over the start of the packet
 * before encoding it. If the derived block is null, encode returns null. Each stage writes a
 * DebugLog line.
 */
package app.ui;

import android.util.Base64;

public final class TokenCipher {

    private static final int KEY_LENGTH = 32;
    private static final int SALT_LENGTH = 16;
    private static final int VERSION = 1;
    /**
     * buildHeader writes this value as the version byte of every packet.
     */
    private static final int ITERATIONS = 3;

    /**
     * The sum is 61 bytes: a 32-byte key block, then 1 version byte, 4 counter bytes, 3 tag bytes,
     * 5 nonce bytes and 16 hash bytes. These match the offsets in assemblePacket, and the payload
     * starts at this offset.
     */
    private static final int HEADER_LENGTH = KEY_LENGTH + 1 + 4 + 3 + 5 + 16;
    /**
     * This is the size of the zero-filled hash field used when no content type is set. It matches
     * the 16-byte hash slot.
     */
    private static final int IV_LENGTH = 16;
    private static final int NONCE_LENGTH = 4;
    private static final int TAG_LENGTH = 5;

    private TokenCipher() {
    }

    public static String encode(HttpRequest2 params) {
        // The request's BlockSet supplies four settings: a key for the digest, whether to digest,
        // a second block passed to transformBlock, and whether to transform the leading block.
        BlockSet options = params.getCallback();
        byte[] key = options.getFirstBlock();
        boolean shouldEncrypt = options.isEnabled();
        byte[] iv = options.getSecondBlock();
        boolean sign = options.isVisible();

        byte[] queryString, hash;
        // When headers are present and non-empty, the query string is the payload. Null or empty
        // headers fall through to the fixed-size buffer.
        if (  !(params.getHeaders() == null || params.getHeaders().isEmpty()) ) {
            String query = params.buildQueryString();
            StringBuilder logBuilder = new StringBuilder().append(TokenCipher.class.getSimpleName());
            short logKey = (short) (RandomSource.nextInt() ^ 0xffff8e3a);
            int[] logChars = new int["".length()];
            CharReader logReader = new CharReader("");
            int logCount = 0;
            while (logReader.hasNext()) {
                int codePoint = logReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                logChars[logCount] = type.decodeChar(logKey + logKey + logKey + logCount + type.cipherKey(codePoint));
                logCount++;
            }
            DebugLog.log(logBuilder.append(new String(logChars, 0, logCount)).append(query).toString());
            // getBytes uses the platform default charset, so any non-ASCII query text is encoded
            // in that charset.
            queryString = query.getBytes();
        } else {
            DebugLog.log(TokenCipher.class.getSimpleName() + StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff8ca1)));
            // Without headers the payload is 31 zero bytes, so a packet that is not digested is 61
            // + 31 = 92 bytes long.
            queryString = new byte[31];
        }
        // When digesting is off, hash is the same array as queryString, not a copy.
        hash = shouldEncrypt ? CryptoSession.getInstance().digest(queryString, key) : queryString;

        // Example: a 20-byte query with digesting off gives a length of 61 + 20 = 81. This number
        // is also written into the counter field.
        int length = HEADER_LENGTH + hash.length;
        // buildHeader needs the final length before the packet exists, because it stores that
        // length in the header.
        PacketHeader tmpHeader = buildHeader(length, params);
        byte[] sendBuffer = assemblePacket(length, hash, tmpHeader);

        // hash is passed to ByteUtils.blankBytes only after assemblePacket has copied it into
        // sendBuffer, so later changes to hash do not affect the packet.
        ByteUtils.blankBytes(hash);

        // everything after the leading key block is the input for the key block
        int copyLength = sendBuffer.length - KEY_LENGTH;
        // In the 81-byte example, copyLength is 81 - 32 = 49 bytes, starting at the version byte.
        byte[] tmpKey = new byte[copyLength];
        System.arraycopy(sendBuffer, KEY_LENGTH, tmpKey, 0, copyLength);
        // When signing is off, the leading block is the copied tail itself, not a transform of it.
        key = sign ? CryptoSession.getInstance().transformBlock(tmpKey, iv) : tmpKey;

        // Only a transform can produce null here, because the copied tail is never null. The
        // caller then receives null instead of a URL.
        if(key == null) {
            StringBuilder errorBuilder = new StringBuilder().append(TokenCipher.class.getSimpleName());
            short errorKey = (short) (SeedGenerator.seedInt() ^ 0xffff9c3d);
            int[] errorChars = new int["".length()];
            CharReader errorReader = new CharReader("");
            int errorCount = 0;
            while (errorReader.hasNext()) {
                int codePoint = errorReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                errorChars[errorCount] = type.decodeChar(errorKey + errorCount + type.cipherKey(codePoint));
                errorCount++;
            }
            DebugLog.log(errorBuilder.append(new String(errorChars, 0, errorCount)).toString());
            return null;
        }

        tmpHeader.setKey(key);
        // Only the first KEY_LENGTH bytes are copied to the front of the packet, so the header's
        // key must be at least 32 bytes long or arraycopy throws.
        System.arraycopy(tmpHeader.getKey(), 0, sendBuffer, 0, KEY_LENGTH);

        StringBuilder urlBuilder = new StringBuilder();
        short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xffffb8a0);
        int[] prefixChars = new int["".length()];
        CharReader prefixReader = new CharReader("");
        int prefixCount = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            prefixChars[prefixCount] = type.decodeChar(type.cipherKey(codePoint) - (prefixKey + prefixCount));
            prefixCount++;
        }
        // The URL is a fixed prefix followed by the whole packet in Base64 without line breaks. An
        // 81-byte packet gives 4 * ceil(81 / 3) = 108 characters.
        final String url = urlBuilder.append(new String(prefixChars, 0, prefixCount))
                .append(new String(Base64.encode(sendBuffer, Base64.NO_WRAP)))
                .toString();
        StringBuilder resultBuilder = new StringBuilder().append(TokenCipher.class.getSimpleName());
        short resultKey = (short) (SeedGenerator.seedInt() ^ 0xffffee8e);
        int[] resultChars = new int["".length()];
        CharReader resultReader = new CharReader("");
        int resultCount = 0;
        while (resultReader.hasNext()) {
            int codePoint = resultReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            resultChars[resultCount] = type.decodeChar(resultKey + resultKey + resultCount + type.cipherKey(codePoint));
            resultCount++;
        }
        // The complete URL is written to DebugLog before it is returned.
        DebugLog.log(resultBuilder.append(new String(resultChars, 0, resultCount)).append(url).toString());
        return url;
    }

    private static PacketHeader buildHeader(int length, HttpRequest2 params) {
        // The counter field holds the total packet length as produced by ByteUtils.intToBytes.
        // assemblePacket copies only its first 4 bytes.
        byte[] iv = ByteUtils.intToBytes(length);

        // The request body supplies the tag and the URL bytes supply the nonce. assemblePacket
        // copies only 3 and 5 bytes of them, so a body shorter than 3 bytes or a URL shorter than
        // 5 bytes makes arraycopy throw. Longer values are cut off.
        byte[] tag = params.getBody();
        byte[] nonce = params.getUrl().getBytes();

        byte[] hash;
        final String contentType = params.getContentType();
        // A non-empty content type supplies the hash field. Only its first 16 bytes are used, so a
        // shorter one makes arraycopy throw. A null or empty content type falls back to 16 zero
        // bytes.
        if(contentType != null && !contentType.equals("")) {
            hash = contentType.getBytes();
        } else {
            hash = new byte[IV_LENGTH];
        }

        // The header's key is set later, in encode, once the rest of the packet exists.
        PacketHeader hdr = new PacketHeader(null);
        hdr.setCounter(iv);
        hdr.setTag(tag);
        hdr.setNonce(nonce);
        hdr.setHash(hash);
        hdr.setVersion((byte) ITERATIONS);
        return hdr;
    }

    /**
     * Allocates the whole packet and copies each header field to its fixed offset. Bytes 0 to 31
     * stay zero here until encode fills them.
     */
    private static byte[] assemblePacket(int length, byte[] hash, PacketHeader header) {
        byte[] sendBuffer = new byte[length];
        sendBuffer[KEY_LENGTH] = header.getVersion();
        System.arraycopy(header.getCounter(), 0, sendBuffer, KEY_LENGTH + 1, 4);
        System.arraycopy(header.getTag(), 0, sendBuffer, KEY_LENGTH + 1 + 4, 3);
        System.arraycopy(header.getNonce(), 0, sendBuffer, KEY_LENGTH + 1 + 4 + 3, 5);
        System.arraycopy(header.getHash(), 0, sendBuffer, KEY_LENGTH + 1 + 4 + 3 + 5, 16);
        // The payload fills everything from offset 61 to the end, because length was computed as
        // 61 + hash.length.
        System.arraycopy(hash, 0, sendBuffer, HEADER_LENGTH, hash.length);
        return sendBuffer;
    }
}
