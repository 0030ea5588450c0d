/*
 * Turns a byte array into a four-character hex fragment. The hex key is parsed into a secret, the
 * bytes are transformed with it by the shared AppSession2 instance, the result is hex-encoded, and
 * characters 4 to 7 are kept.
 */
package app.ui;

public class DigestSegmentExtractor implements ByteDecoder {

    private final String key;
    private final int offset = 4;
    private final int length = 8;

    public DigestSegmentExtractor(String key) {
        this.key = key;
    }

    @Override
    public String decode(byte[] bytes) {
        String digest = null;
        // Null input returns null without parsing the key.
        if (bytes != null) {
            byte[] secret = Hex2.fromHexString(this.key);
            digest = Hex2.toHex(AppSession2.getInstance().transformBytes(secret, bytes));
            if (!AppUtils2.isBlank(digest)) {
                // substring(4, 8) keeps four characters, so "0a1b2c3d9f" gives "2c3d". A digest
                // shorter than eight characters throws StringIndexOutOfBoundsException.
                digest = digest.substring(this.offset, this.length);
            }
        }
        return digest;
    }
}
