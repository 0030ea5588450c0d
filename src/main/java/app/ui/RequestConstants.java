/*
 * Groups integer constants for request statuses and modes, plus four string constants that are
 * decoded once when the class is first initialized.
 */
package app.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RequestConstants {

    /**
     * With SOURCE retention the annotation is not available at run time. Its int members act only
     * as named values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int ZERO = 0;
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestMode {
        /**
         * Modes run from 0 (NONE) to 6 (SIXTH).
         */
        int NONE = 0;
        int FIRST = 1;
        int SECOND = 2;
        int THIRD = 3;
        int FOURTH = 4;
        int FIFTH = 5;
        int SIXTH = 6;
    }

    /**
     * Decoded through decryptMask with two keys taken from SeedGenerator and XORed with fixed
     * masks.
     */
    public static final String constantOne = StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xffffa3b1), (short)(SeedGenerator.seedInt() ^ 0xffffe460));
    public static final String constantTwo;
    public static final String constantThree;
    public static final String constantFour;

    static {
        // Each loop rebuilds one constant. Every code point is converted to an offset by its
        // CharMapper, shifted, and converted back with the same mapper.
        short twoSeed = (short)(RandomSource2.nextRandomInt() ^ 0x5694);
        short twoOffset = (short)(RandomSource2.nextRandomInt() ^ 0xd6);
        int[] twoChars = new int["".length()];
        CodePointReader twoReader = new CodePointReader("");
        int twoLength = 0;
        while (twoReader.hasNext()) {
            int codePoint = twoReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The shift here is seed plus index minus offset.
            twoChars[twoLength] = mapper.fromOffset(twoSeed + twoLength + mapper.toOffset(codePoint) - twoOffset);
            twoLength++;
        }
        constantTwo = new String(twoChars, 0, twoLength);

        short threeKey = (short)(SeedGenerator.seedInt() ^ 0xffffd054);
        int[] threeChars = new int["".length()];
        CodePointReader threeReader = new CodePointReader("");
        int threeLength = 0;
        while (threeReader.hasNext()) {
            int codePoint = threeReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Here each offset is shifted back by three times the key plus the index.
            threeChars[threeLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (threeKey + threeKey + threeKey + threeLength));
            threeLength++;
        }
        constantThree = new String(threeChars, 0, threeLength);

        short fourKey = (short)(SeedGenerator2.nextInt() ^ 0x28a2);
        int[] fourChars = new int["".length()];
        CodePointReader fourReader = new CodePointReader("");
        int fourLength = 0;
        while (fourReader.hasNext()) {
            int codePoint = fourReader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // This one adds three times the key plus the index instead of subtracting.
            fourChars[fourLength] = mapper.fromOffset(fourKey + fourKey + fourKey + fourLength + mapper.toOffset(codePoint));
            fourLength++;
        }
        constantFour = new String(fourChars, 0, fourLength);
    }
}
