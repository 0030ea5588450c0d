/*
 * Price fields read once from a ConfigSource in the constructor: a currency string, a double rate,
 * and tax, discount and total parsed into BigDecimal. The lookup keys are worked out at runtime.
 * Getters return either the BigDecimals or their toString text, and a missing value comes back as
 * null. A null source leaves every field unset, with the rate at 0.0.
 */
package app.ui;

import java.math.BigDecimal;

public class PriceData {
    private BigDecimal tax;
    private BigDecimal total;
    private BigDecimal discount;

    private String currency;

    /**
     * Stays 0.0 when the source is null, so getRateText then returns "0.0".
     */
    private double rate;

    public PriceData(ConfigSource source) {
        if (source != null) {
            setCurrency(source.getString(app.ui.StringDecryptor.decryptSubtract("", (short) (app.ui.RandomSource2.nextRandomInt() ^ 31426), (short) (app.ui.RandomSource2.nextRandomInt() ^ 26577))));
            short rateKey = (short) (app.ui.SeedGenerator2.nextInt() ^ 7620);
            short rateOffset = (short) (app.ui.SeedGenerator2.nextInt() ^ 10039);
            int[] rateCodes = new int["".length()];
            CodePointReader rateReader = new CodePointReader("");
            int rateCount = 0;
            while (rateReader.hasMore()) {
                int codePoint = rateReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The rate key comes from code points shifted by the key, the index and the
                // offset.
                rateCodes[rateCount] = codec.encode(rateKey + rateCount + codec.decode(codePoint) + rateOffset);
                rateCount++;
            }
            setRate(source.getDouble(new String(rateCodes, 0, rateCount)));
            setTaxText(source.getString(app.ui.StringDecryptor.decryptMask("", (short) (app.ui.RandomSource2.nextRandomInt() ^ 4927), (short) (app.ui.RandomSource2.nextRandomInt() ^ 10904))));
            setDiscountText(source.getString(app.ui.StringDecryptor.decryptOrAnd("", (short) (app.ui.RandomSource.nextInt() ^ -15730), (short) (app.ui.RandomSource.nextInt() ^ -15561))));
            short totalKey = (short) (app.ui.RandomSource2.nextRandomInt() ^ 9853);
            int[] totalCodes = new int["".length()];
            CodePointReader totalReader = new CodePointReader("");
            int totalCount = 0;
            while (totalReader.hasMore()) {
                int codePoint = totalReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // The total key comes from code points reduced by three times the key plus the
                // index.
                totalCodes[totalCount] = codec.encode(codec.decode(codePoint) - (totalKey + totalKey + totalKey + totalCount));
                totalCount++;
            }
            setTotalText(source.getString(new String(totalCodes, 0, totalCount)));
        }
    }

    private void setDiscountText(String text) {
        discount = parseDecimal(text);
    }

    private void setTaxText(String text) {
        tax = parseDecimal(text);
    }

    private String formatDecimal(BigDecimal value) {
        // Plain BigDecimal.toString may use exponent form; new BigDecimal("1E+3") formats as
        // "1E+3", not "1000".
        return value != null ? value.toString() : null;
    }

    private BigDecimal parseDecimal(String text) {
        // "12.50" becomes 12.50, and null or "" becomes null. Any other non-numeric text, such as
        // "abc", makes the BigDecimal constructor throw NumberFormatException, which escapes the
        // PriceData constructor.
        return text != null && !text.isEmpty() ? new BigDecimal(text) : null;
    }

    private void setTotalText(String text) {
        total = parseDecimal(text);
    }

    private void setRate(double value) {
        this.rate = value;
    }

    private void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRateText() {
        // Double.toString gives "2.5" for 2.5 and "0.0" for the default.
        return Double.toString(rate);
    }

    public BigDecimal getTotal() {
        return total;
    }

    public double getRate() {
        return rate;
    }

    public String getTaxText() {
        return formatDecimal(tax);
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public BigDecimal getTax() {
        return tax;
    }

    public String getTotalText() {
        return formatDecimal(total);
    }

    public String getDiscountText() {
        return formatDecimal(discount);
    }

    // The payment details screen shows the discount in the chosen mode and the total otherwise.
    public String getModeText() {
        // Returns null when no discount text was parsed.
        return getDiscountText();
    }

    public String getBaseText() {
        return getTotalText();
    }
}
