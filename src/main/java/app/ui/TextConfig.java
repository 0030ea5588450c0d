/*
 * Reads six string settings from a ConfigSource at construction and keeps them in private fields.
 * Each key either comes from a StringDecryptor call or is rebuilt inline from a literal whose code
 * points are shifted by seed-derived amounts and their index.
 */
package app.ui;

public class TextConfig {
    private String sessionKey;
    private String userId;
    private String token;
    private String deviceId;
    private String endpoint;
    private String appId;

    /**
     * Keys are read in a fixed order: session key, endpoint, device id, token, user id, app id.
     * Each loop is independent, and its count serves as both the write index and the positional
     * shift.
     */
    public TextConfig(ConfigSource source) {
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffc3ee);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each output code point is the input's plus twice shift plus its index, so with shift
            // 5, code point 100 at index 2 becomes 112.
            codes[count] = codec.fromInt(shift + shift + count + codec.toInt(codePoint));
            count++;
        }
        setSessionKey(source.getString(new String(codes, 0, count)));
        short shift2 = (short) (SeedGenerator2.nextInt() ^ 0x76ac);
        short shift3 = (short) (SeedGenerator2.nextInt() ^ 0x67b9);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the amounts are subtracted: the input minus (shift2 plus index) minus shift3.
            // For example, 120 - (4 + 1) - 3 = 112.
            codes2[count2] = codec.fromInt(codec.toInt(codePoint) - (shift2 + count2) - shift3);
            count2++;
        }
        setEndpoint(source.getString(new String(codes2, 0, count2)));
        short shift4 = (short) (SeedGenerator.seedInt() ^ 0xffffc590);
        short shift5 = (short) (SeedGenerator.seedInt() ^ 0xffff9fa9);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes3[count3] = codec.fromInt(shift4 + count3 + codec.toInt(codePoint) + shift5);
            count3++;
        }
        setDeviceId(source.getString(new String(codes3, 0, count3)));
        short shift6 = (short) (SeedGenerator2.nextInt() ^ 0x3c5e);
        short shift7 = (short) (SeedGenerator2.nextInt() ^ 0x79d3);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharCodec codec = CharCodec.of(codePoint);
            // This loop subtracts shift6 plus the index and then adds shift7, mixing the two
            // directions used above.
            codes4[count4] = codec.fromInt(codec.toInt(codePoint) - (shift6 + count4) + shift7);
            count4++;
        }
        setToken(source.getString(new String(codes4, 0, count4)));
        // The last two keys come straight from StringDecryptor calls instead of an inline loop.
        setUserId(source.getString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffbfbe), (short) (SeedGenerator.seedInt() ^ 0xfffff1ef))));
        setAppId(source.getString(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffb27c))));
    }

    private void setSessionKey(String value) {
        this.sessionKey = value;
    }

    private void setUserId(String value) {
        this.userId = value;
    }

    private void setToken(String value) {
        this.token = value;
    }

    private void setDeviceId(String value) {
        this.deviceId = value;
    }

    private void setEndpoint(String value) {
        this.endpoint = value;
    }

    private void setAppId(String value) {
        this.appId = value;
    }
}
