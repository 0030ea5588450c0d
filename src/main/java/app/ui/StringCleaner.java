package app.ui;

/**
 * String normalizing helpers.
 */

public class StringCleaner {

    /**
     * Replaces every match of a fixed pattern and trims the result.
     *
     * @param inputStr   String to be cleaned
     * @return clean string
     */
    public static String cleanText(String inputStr) {
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffffcddc);
        // decode the obfuscated pattern
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.nextChar();
            CharMapper mapper = CharMapper.of(c);
            codes[i] = mapper.fromIndex(mapper.toIndex(c) - (shift + i));
            i++;
        }
        return inputStr.replaceAll(new String(codes, 0, i), StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffaf3e))).trim();
    }

}
