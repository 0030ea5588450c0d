/*
 * Picks a display string for a settings object by checking auto renewal first, then a country code
 * match, and otherwise falling back to a third text. Four static labels are also built with
 * different string routines, each seeded from a random source combined with a constant.
 */
package app.ui;

public class ConfigStrings {

    /**
     * Static initializers run once per class load, so the seeds for these labels are drawn only at
     * that point.
     */
    private static final String labelMain = StringDecryptor.decryptSubtract("",
            (short) (SeedProvider.nextSeed() ^ 0xffffd22a),
            (short) (SeedProvider.nextSeed() ^ 0xffffcbcf));
    private static final String labelAlt = StringDecryptor.decryptAdd("",
            (short) (RandomSource.nextInt() ^ 0xffffaf8c),
            (short) (RandomSource.nextInt() ^ 0xffff8ae7));
    private static final String labelSecond = StringDecryptor.decryptInterleave("",
            (short) (RandomSource.nextInt() ^ 0xfffffaca),
            (short) (RandomSource.nextInt() ^ 0xffffce5f));
    private static final String labelThird = StringDecryptor.decryptOrAnd("",
            (short) (RandomSource2.nextRandomInt() ^ 0x675d),
            (short) (RandomSource2.nextRandomInt() ^ 0x79c6));

    public static String describe(AppSettings settings) {
        // The order matters: when auto renewal is on, the country code check is never reached.
        if (settings.isAutoRenew()) {
            short key = (short) (SeedProvider.nextSeed() ^ 0xffffb6a8);
            // decode the obfuscated text one code point at a time
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                // Each character's index moves down by three times the key plus its position; with
                // key 2, the character at position 2 moves by 8.
                codePoints[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + key + count));
                count++;
            }
            return new String(codePoints, 0, count);
        }
        if (settings.matchesCountryCode()) {
            return StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xfffff659));
        }
        // Reached only when neither auto renewal nor the country code match applies.
        return StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x4509));
    }
}
