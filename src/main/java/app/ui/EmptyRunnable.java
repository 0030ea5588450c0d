/*
 * A Runnable whose run does nothing; its toString builds its text at run time from a stored string
 * and a seed.
 */
package app.ui;

public final class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }

    @Override
    public String toString() {
        // Decode the protected description
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x4224);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Each output code point is the mapped input value plus the seed plus its index,
            // mapped back.
            codes[count] = mapper.fromValue(seed + count + mapper.toValue(codePoint));
            count++;
        }
        return new String(codes, 0, count);
    }
}
