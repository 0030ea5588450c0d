/*
 * Computes seven string constants once, when the class initialises; only keyThree is visible
 * outside the class. keyOne and keyFour come from DecryptHelper calls. The other five come from
 * loops that walk a literal with a CharCursor, shift each character's CharMapper index by keys and
 * its position, and map it back. Each key is a generator value XORed with a fixed mask and
 * narrowed to a short.
 */
package app.ui;

public class Constants5 {
    private static final String keyOne;

    private static final String keyTwo;

    public static final String keyThree;

    private static final String keyFour;

    private static final String keyFive;

    private static final String keySix;

    private static final String keySeven;

    // decode the key strings in order
    static {
        keyOne = DecryptHelper.decode("", (short) (SeedGenerator2.nextInt() ^ 0x6361));

        // The short cast keeps only the low 16 bits of the XOR.
        short twoSeed = (short) (RandomSource2.nextRandomInt() ^ 0x680b);
        // Sized by the literal's char length; only the first twoCount entries become the string.
        int[] twoCodes = new int["".length()];
        CharCursor twoCursor = new CharCursor("");
        int twoCount = 0;
        while (twoCursor.hasNext()) {
            int ch = twoCursor.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            // Seed plus position is added, so each position gets a different shift.
            twoCodes[twoCount] = mapper.fromIndex(twoSeed + twoCount + mapper.toIndex(ch));
            twoCount++;
        }
        keyTwo = new String(twoCodes, 0, twoCount);

        short threeSeed = (short) (SeedGenerator.seedInt() ^ 0xffff97f8);
        int[] threeCodes = new int["".length()];
        CharCursor threeCursor = new CharCursor("");
        int threeCount = 0;
        while (threeCursor.hasNext()) {
            int ch = threeCursor.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            // Same walk, but seed plus position is subtracted.
            threeCodes[threeCount] = mapper.fromIndex(mapper.toIndex(ch) - (threeSeed + threeCount));
            threeCount++;
        }
        keyThree = new String(threeCodes, 0, threeCount);

        keyFour = DecryptHelper.unmask("", (short) (SeedGenerator.seedInt() ^ 0xfffffeaf));

        short fiveFirst = (short) (RandomSource.nextInt() ^ 0xffffadea);
        short fiveSecond = (short) (RandomSource.nextInt() ^ 0xffff812d);
        int[] fiveCodes = new int["".length()];
        CharCursor fiveCursor = new CharCursor("");
        int fiveCount = 0;
        while (fiveCursor.hasNext()) {
            int ch = fiveCursor.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            // First key plus position is subtracted, then the second key as well.
            fiveCodes[fiveCount] = mapper.fromIndex(mapper.toIndex(ch) - (fiveFirst + fiveCount) - fiveSecond);
            fiveCount++;
        }
        keyFive = new String(fiveCodes, 0, fiveCount);

        short sixFirst = (short) (RandomSource.nextInt() ^ 0xffffd755);
        short sixSecond = (short) (RandomSource.nextInt() ^ 0xffffca0e);
        int[] sixCodes = new int["".length()];
        CharCursor sixCursor = new CharCursor("");
        int sixCount = 0;
        while (sixCursor.hasNext()) {
            int ch = sixCursor.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            // Both keys and the position are added.
            sixCodes[sixCount] = mapper.fromIndex(sixFirst + sixCount + mapper.toIndex(ch) + sixSecond);
            sixCount++;
        }
        keySix = new String(sixCodes, 0, sixCount);

        short sevenFirst = (short) (SeedGenerator.seedInt() ^ 0xffff936c);
        short sevenSecond = (short) (SeedGenerator.seedInt() ^ 0xfffff5f3);
        int[] sevenCodes = new int["".length()];
        CharCursor sevenCursor = new CharCursor("");
        int sevenCount = 0;
        while (sevenCursor.hasNext()) {
            int ch = sevenCursor.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            // First key plus position is subtracted, and the second key is added.
            sevenCodes[sevenCount] = mapper.fromIndex(mapper.toIndex(ch) - (sevenFirst + sevenCount) + sevenSecond);
            sevenCount++;
        }
        keySeven = new String(sevenCodes, 0, sevenCount);
    }
}
