/*
 * Runnable that hands a byte array to ResourceStore.store under a key string built at run time,
 * using the source's toString() as the name.
 */
package app.ui;

public final class BytesTask implements Runnable {
    public final ConfigSource source;
    public final byte[] bytes;

    public BytesTask(final ConfigSource configSource, final byte[] bArr) {
        this.source = configSource;
        this.bytes = bArr;
    }

    @Override
    public void run() {
        String name = this.source.toString();
        byte[] data = this.bytes;
        // Both random-derived shorts offset every decoded character: each step subtracts key1 plus
        // the current index, then key2, from the character's cipher key.
        short key1 = (short) (RandomSource.nextInt() ^ 0xffffb536);
        short key2 = (short) (RandomSource.nextInt() ^ 0xffffee20);
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int index = 0;
        // Decode the obfuscated key string
        while (charReader.hasNext()) {
            int next = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(next);
            codePoints[index] = type.decodeChar(type.cipherKey(next) - (key1 + index) - key2);
            index++;
        }
        // Only the first index entries of codePoints go into the string, so it holds exactly the
        // characters decoded.
        ResourceStore.store(new String(codePoints, 0, index), name, data);
    }
}
