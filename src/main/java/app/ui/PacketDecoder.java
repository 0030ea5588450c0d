/*
 * Checks and unpacks packets that start with a 41-byte header made of a key, a length field and a
 * tag. verify rejects packets shorter than the header or whose length field differs from the real
 * length. Then, if the BlockSet is active, it checks a signature over everything after the key.
 * decrypt returns the bytes after the header, combined with the set's third block when the set is
 * visible, and it repeats none of verify's checks.
 */
package app.ui;

public final class PacketDecoder {

    public static final int VERSION = 5;

    /**
     * 32 key bytes + 4 length bytes + 5 tag bytes = 41.
     */
    public static final int PACKET_LENGTH = 41;

    private static final int HEADER_SIZE_PART = 4;

    private static final int TAG_LENGTH = 5;

    private static final int KEY_LENGTH = 32;

    private PacketDecoder() {
    }

    // Header layout: 32-byte key, 4-byte length, 5-byte tag.
    private static BufferHolder parseHeader(byte[] packet) {
        BufferHolder holder = new BufferHolder(null);

        byte[] key = new byte[KEY_LENGTH];
        System.arraycopy(packet, 0, key, 0, KEY_LENGTH);
        holder.setSessionKey(key);

        byte[] verChunk = new byte[HEADER_SIZE_PART];
        System.arraycopy(packet, KEY_LENGTH, verChunk, 0, HEADER_SIZE_PART);
        // This int is the packet's declared total length; verify later compares it with
        // data.length.
        holder.setVersion(Hex2.bytesToInt(verChunk));

        byte[] tag = new byte[TAG_LENGTH];
        System.arraycopy(packet, KEY_LENGTH + HEADER_SIZE_PART, tag, 0, TAG_LENGTH);
        holder.setNonce(tag);
        return holder;
    }

    public static void verify(byte[] data, BlockSet set) throws ValidationException {
        int len = data.length;
        short si = (short) (RandomSource.nextInt() ^ 0xffffe3d4), ci = (short) (RandomSource.nextInt() ^ 0xffffb997);
        // Builds the rejection message used by both length checks, one code point at a time, from
        // the two keys and each code point's position.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CodeUnitType type = CodeUnitType.forCode(code);
            codes[count] = type.decodeChar(si + count + type.cipherKey(code) - ci);
            count++;
        }
        String lengthMessage = new String(codes, 0, count);
        if (len < PACKET_LENGTH) {
            DebugLog.logWarning(PacketDecoder.class.getSimpleName()
                    + StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffa79a)));
            throw new ValidationException(lengthMessage);
        }

        byte[] headerBytes = new byte[PACKET_LENGTH];
        System.arraycopy(data, 0, headerBytes, 0, PACKET_LENGTH);
        BufferHolder holder = parseHeader(headerBytes);
        // The copy also holds the key bytes, so it is cleared once parsed; the key array handed to
        // holder is a separate array and is not cleared.
        TextUtil.blankBytes(headerBytes);

        // Example: a 100-byte packet must declare 100 in bytes 32–35; any other value clears the
        // caller's array and throws.
        if (len != holder.getVersion()) {
            DebugLog.logWarning(PacketDecoder.class.getSimpleName()
                    + StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffe08e)));
            TextUtil.blankBytes(data);
            throw new ValidationException(lengthMessage);
        }

        // The signed body includes the length field and the tag. For a 100-byte packet, bytes
        // 32–99 are checked, 68 in all.
        int bodyLen = len - KEY_LENGTH;
        byte[] body = new byte[bodyLen];
        System.arraycopy(data, KEY_LENGTH, body, 0, bodyLen);

        byte[] raw = set.getFourthBlock();
        if (set.isActive() && !CryptoSession.getInstance().checkSignature(body, holder.getSessionKey(), raw)) {
            TextUtil.blankBytes(data);
            short sk = (short) (RandomSource2.nextRandomInt() ^ 0x58a8);
            int[] signatureCodes = new int["".length()];
            CodePointReader signatureReader = new CodePointReader("");
            int signatureCount = 0;
            while (signatureReader.hasNext()) {
                int code = signatureReader.next();
                CodeUnitType type = CodeUnitType.forCode(code);
                signatureCodes[signatureCount] = type.decodeChar(type.cipherKey(code) - (sk + sk + sk + signatureCount));
                signatureCount++;
            }
            throw new ValidationException(new String(signatureCodes, 0, signatureCount));
        }

    }

    /**
     * Null input, empty input or exactly 41 bytes gives null, and 100 bytes give the 59 bytes that
     * start at offset 41. With 1 to 40 bytes, bodyLen is negative and the array allocation throws
     * NegativeArraySizeException.
     */
    public static byte[] decrypt(byte[] packet, BlockSet set) {
        byte[] start = null;
        if (packet != null && packet.length != 0) {
            int len = packet.length;
            byte[] c = set.getThirdBlock();
            boolean skip = set.isVisible();

            int bodyLen = len - PACKET_LENGTH;
            byte[] part = new byte[bodyLen];
            System.arraycopy(packet, PACKET_LENGTH, part, 0, bodyLen);

            if (bodyLen > 0) {
                start = skip ? CryptoSession.getInstance().combineBytes(part, c) : part;
            }
        }
        return start;
    }
}
