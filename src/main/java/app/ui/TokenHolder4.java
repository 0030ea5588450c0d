/*
 * Holds settings read from a ConfigSource (a hex seed, a label and a tag) and turns them into a
 * hex token. The key is made lazily: a SecureRandom seeded with the seed gives 16 bytes, these
 * become a decimal id, and AppSession2 supplies the key bytes for that id. decrypt asks
 * AppSession2 to wrap the key with the label and tag, and caches the hex result.
 */
package app.ui;

import java.math.BigInteger;
import java.security.SecureRandom;

public class TokenHolder4 {

    private final int randomByteCount = 16;
    private byte[] randomSeed, key;
    private String label, tag;

    private String cachedValue;

    public TokenHolder4(ConfigSource configSource) {
        // With a null ConfigSource nothing is loaded, so the seed, label and tag stay null.
        if (configSource != null) {
            loadRandomSeed(configSource);
            loadLabel(configSource);
            loadTag(configSource);
        }
    }

    private boolean hasBytes(byte[] value) {
        // True only for a non-null array with at least one byte.
        return value == null ? false : value.length > 0 ? true : false;
    }

    private String generateId() {
        byte[] result = new byte[16];
        new SecureRandom(randomSeed).nextBytes(result);
        // Signum 1 reads the bytes as unsigned, so the id is always a non-negative decimal string.
        return new BigInteger(1, result).toString();
    }

    private void ensureKey() {
        // A key is made only when it is missing or empty; after that the same key is reused.
        if (!hasBytes(key)) {
            String keyId = generateId();
            key = AppSession2.getInstance().getBytesFor(keyId);
        }
    }

    private void loadRandomSeed(ConfigSource configSource) {
        randomSeed = Hex2.fromHexString(configSource.getString(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffb0cc), (short) (RandomSource.nextInt() ^ 0xffffca8c))));
    }

    private void loadLabel(ConfigSource configSource) {
        label = configSource.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff9a8b), (short) (SeedGenerator.seedInt() ^ 0xffffac78)));
    }

    private void loadTag(ConfigSource configSource) {
        // decode the lookup key
        short mask = (short) (RandomSource.nextInt() ^ 0xffff86ac);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffd9e4);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharTable table = CharTable.forCodePoint(code);
            codePoints[count] = table.charFor(table.indexOf(code) - (mask + count) + offset);
            count++;
        }
        tag = configSource.getString(new String(codePoints, 0, count));
    }

    public String signWith(ByteDecoder stringEncoder) {
        // Returns null when no encoder is given or no key exists yet; this method never creates
        // the key.
        return stringEncoder == null ? null : hasBytes(key) ? stringEncoder.decode(key) : null;
    }

    public String getToken() {
        return decrypt();
    }

    public String decrypt() {
        ensureKey();
        // The token is computed once. If wrapData returns no bytes, nothing is cached, null is
        // returned and the next call tries again.
        if (cachedValue == null) {
            byte[] data = AppSession2.getInstance().wrapData(key, label, tag);
            if (hasBytes(data)) {
                cachedValue = Hex2.toHex(data);
            }
        }
        return cachedValue;
    }
}
