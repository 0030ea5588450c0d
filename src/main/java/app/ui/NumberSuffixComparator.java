/*
 * Orders strings case-insensitively, except that two strings equal after stripIgnored removes a
 * pattern are ordered by the integer extractNumber parses from each.
 */
package app.ui;

import java.util.Comparator;

public class NumberSuffixComparator implements Comparator<String> {

    public final AccountDetail xHandler;

    public NumberSuffixComparator(AccountDetail xHandler) {
        this.xHandler = xHandler;
    }

    public String stripIgnored(String s) {
        return s.replaceAll(StringDecryptor.decryptMask("",
                (short)(SeedGenerator.seedInt() ^ 0xFFFFA181),
                (short)(SeedGenerator.seedInt() ^ 0xFFFFA19E)), "");
    }

    public int extractNumber(String s) {
        short first = (short) (RandomSource2.nextRandomInt() ^ 0x2CD9);
        short second = (short) (RandomSource2.nextRandomInt() ^ 0x0804);
        // Decode the pattern removed before parsing
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.fromValue(first + index + codec.toValue(codePoint) + second);
            index++;
        }
        String filtered = s.replaceAll(new String(codes, 0, index), "");

        // Nothing left to parse counts as 0; leftover text that is not an integer makes parseInt
        // throw NumberFormatException out of compare.
        if (AppUtils2.isBlank(filtered)) return 0;
        return Integer.parseInt(filtered);
    }

    @Override
    public int compare(String a, String b) {
        String sa = stripIgnored(a);
        String sb = stripIgnored(b);

        if (sa.equalsIgnoreCase(sb)) {
            // Numbers come from the original strings, not the stripped ones.
            return extractNumber(a) - extractNumber(b);
        }

        return a.compareToIgnoreCase(b);
    }
}
