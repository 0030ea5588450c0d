/*
 * Holds two decimal values read from a config object. Each key name is rebuilt at run time by a
 * seeded code-point loop, looked up as a string and parsed into a BigDecimal. The limit is read
 * first, then the amount. Both are set only in the constructor, and the range getters just forward
 * to them.
 */
package app.ui;

import java.math.BigDecimal;

public class AmountPair {

    private BigDecimal amount;
    private BigDecimal limit;

    public AmountPair(ConfigSource jsonObject) {
        // The seed mixes a random source with a constant, and each code point also adds its own
        // index, so the key depends on both.
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x8e6);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[count] = codec.fromValue(seed + seed + seed + count + codec.toValue(codePoint));
            count++;
        }
        String str = jsonObject.getString(new String(decoded, 0, count));
        // new BigDecimal throws NumberFormatException for a string that is not a decimal number,
        // so a bad limit stops construction before the amount is read.
        setLimit(new BigDecimal(str));
        short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffffc10d);
        int[] decoded2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // This second key subtracts twice its seed plus the index, where the first loop added.
            decoded2[count2] = codec.fromValue(codec.toValue(codePoint) - (seed2 + seed2 + count2));
            count2++;
        }
        String t = jsonObject.getString(new String(decoded2, 0, count2));
        setAmount(new BigDecimal(t));
    }

    private void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    private void setLimit(BigDecimal limit) {
        this.limit = limit;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getLimit() {
        return limit;
    }

    // The pair is an allowed range: the amount its lower end, the limit its upper end.
    public BigDecimal getMinAmount() {
        return getAmount();
    }

    public BigDecimal getMaxAmount() {
        return getLimit();
    }

    /**
     * getMinimum and getMaximum are one more pair of aliases; both chains end at the fields set in
     * the constructor.
     */
    public BigDecimal getMinimum() {
        return getMinAmount();
    }

    public BigDecimal getMaximum() {
        return getMaxAmount();
    }
}
