/*
 * Holds a label and a decimal amount read from a ConfigSource by two string lookups in the
 * constructor. With a null source both fields stay null, so getAmount and getLabel return null and
 * getAmountText throws NullPointerException.
 */
package app.ui;

import java.math.BigDecimal;

public class AmountInfo {
    private String label;
    private BigDecimal amount;

    public AmountInfo(ConfigSource configSource) {
        if (configSource != null) {
            // Builds the config key for the label by transforming each code point of the literal
            // with a key derived from RandomSource; the array is sized to the literal's length
            // because each input code point yields one output.
            short key = (short) (RandomSource.nextInt() ^ 0xffffdd6a);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(key + key + index + codec.decode(codePoint));
                index++;
            }
            setLabel(configSource.getString(new String(codePoints, 0, index)));
            // The amount text is parsed with BigDecimal's constructor, which throws
            // NumberFormatException when the text is not a decimal number.
            setAmount(new BigDecimal(configSource.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x1f71), (short) (SeedGenerator2.nextInt() ^ 0x4548)))));
        }
    }

    private void setLabel(String str) {
        this.label = str;
    }

    private void setAmount(BigDecimal bigDecimal) {
        this.amount = bigDecimal;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public String getLabel() {
        return this.label;
    }

    public String getAmountText() {
        return this.amount.toString();
    }

    /**
     * Returns the same label field as getLabel.
     */
    public String getEnvironmentName() {
        return this.label;
    }
}
