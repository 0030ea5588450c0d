/*
 * Holds payment details. One constructor fills them from a ConfigSource, reading each field under
 * a key that is built at runtime by helper decoders or inline code-point loops, and then marks
 * success. A null source leaves every string null and success false. After construction the class
 * is plain getters and setters. Three setters are private, so those fields come only from the
 * constructor, and confirmed changes only through setConfirmed. The last three getters return
 * existing fields under payee-oriented names.
 */
package app.ui;

public class PaymentDetails3 {

    /**
     * Boxed, so it stays null until setConfirmed is called; neither constructor sets it.
     */
    private Boolean confirmed;

    /**
     * Set to true only at the end of the ConfigSource constructor. It keeps its default of false
     * for a null source and for the no-argument constructor.
     */
    private boolean success;

    private String accessToken;

    private String reference;

    private String exchangeRateInfo;

    private String newAmount;

    private String status;

    private String rate;

    private String fee;

    private String currency;

    private String newTotal;

    private String prevTotal;

    private String title;

    private String infoText;

    private String previousAmount;

    private String buttonText;

    private String subtitle;

    /**
     * Leaves every field at its default: strings and confirmed are null, and success is false.
     */
    public PaymentDetails3() {
        super();
    }

    public PaymentDetails3(ConfigSource configSource) {
        super();
        // The key strings are rebuilt on every construction and never cached.
        if (configSource != null) {
            // The first ten fields are read with getString and an explicit null fallback argument.
            setReference(configSource.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0xb48)), null));
            setAccessToken(configSource.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc038),
                    (short) (SeedGenerator.seedInt() ^ 0xffff97b7)), null));
            // Key loop: each code point from the reader goes through the CharShifter chosen for
            // it. Its code is combined with the seed, an offset and its position, and the result
            // is written into an array sized from the source length. The key is made from the
            // first length entries written.
            short rateSeed = (short) (SeedGenerator.seedInt() ^ 0xffffd11e);
            short rateOffset = (short) (SeedGenerator.seedInt() ^ 0xffffd6d5);
            int[] rateCodes = new int["".length()];
            CodePointReader rateReader = new CodePointReader("");
            int rateLength = 0;
            while (rateReader.hasNext()) {
                int codePoint = rateReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                rateCodes[rateLength] = shifter.toChar(rateSeed + rateLength + shifter.toCode(codePoint) + rateOffset);
                rateLength++;
            }
            // The inline loops that follow have the same shape and differ only in how seed, offset
            // and position combine with the character code.
            setRate(configSource.getString(new String(rateCodes, 0, rateLength), null));
            setSubtitle(configSource.getString(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x3d92), (short) (SeedGenerator2.nextInt() ^ 0x7e3d)), null));
            short infoSeed = (short) (SeedSource.nextInt() ^ 0x4448);
            short infoOffset = (short) (SeedSource.nextInt() ^ 0x22b5);
            int[] infoCodes = new int["".length()];
            CodePointReader infoReader = new CodePointReader("");
            int infoLength = 0;
            while (infoReader.hasNext()) {
                int codePoint = infoReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // Here the offset is subtracted rather than added.
                infoCodes[infoLength] = shifter.toChar(infoSeed + infoLength + shifter.toCode(codePoint) - infoOffset);
                infoLength++;
            }
            setInfoText(configSource.getString(new String(infoCodes, 0, infoLength), null));
            setButtonText(configSource.getString(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7de)), null));
            short previousSeed = (short) (SeedSource.nextInt() ^ 0xce6);
            int[] previousCodes = new int["".length()];
            CodePointReader previousReader = new CodePointReader("");
            int previousLength = 0;
            while (previousReader.hasNext()) {
                int codePoint = previousReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // Here the seed is added three times, together with the position.
                previousCodes[previousLength] = shifter.toChar(previousSeed + previousSeed + previousSeed + previousLength + shifter.toCode(codePoint));
                previousLength++;
            }
            setPreviousAmount(configSource.getString(new String(previousCodes, 0, previousLength), null));
            short currencySeed = (short) (SeedGenerator2.nextInt() ^ 0x2ab);
            int[] currencyCodes = new int["".length()];
            CodePointReader currencyReader = new CodePointReader("");
            int currencyLength = 0;
            while (currencyReader.hasNext()) {
                int codePoint = currencyReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // Here twice the seed plus the position is subtracted from the character code
                // instead of added.
                currencyCodes[currencyLength] = shifter.toChar(shifter.toCode(codePoint) - (currencySeed + currencySeed + currencyLength));
                currencyLength++;
            }
            setCurrency(configSource.getString(new String(currencyCodes, 0, currencyLength), null));
            short exchangeSeed = (short) (SeedProvider.nextInt() ^ 0xffffb226);
            int[] exchangeCodes = new int["".length()];
            CodePointReader exchangeReader = new CodePointReader("");
            int exchangeLength = 0;
            while (exchangeReader.hasNext()) {
                int codePoint = exchangeReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                exchangeCodes[exchangeLength] = shifter.toChar(exchangeSeed + exchangeLength + shifter.toCode(codePoint));
                exchangeLength++;
            }
            setExchangeRateInfo(configSource.getString(new String(exchangeCodes, 0, exchangeLength), null));
            setTitle(configSource.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x3b8d)), null));
            short newTotalSeed = (short) (SeedProvider.nextInt() ^ 0xfffff88b);
            int[] newTotalCodes = new int["".length()];
            CodePointReader newTotalReader = new CodePointReader("");
            int newTotalLength = 0;
            while (newTotalReader.hasNext()) {
                int codePoint = newTotalReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                newTotalCodes[newTotalLength] = shifter.toChar(newTotalSeed + newTotalSeed + newTotalLength + shifter.toCode(codePoint));
                newTotalLength++;
            }
            // From here on the reads use optString with no fallback argument, unlike the getString
            // reads above.
            setNewTotal(configSource.optString(new String(newTotalCodes, 0, newTotalLength)));
            short prevTotalSeed = (short) (SeedGenerator.seedInt() ^ 0xffff96a4);
            short prevTotalOffset = (short) (SeedGenerator.seedInt() ^ 0xfffff790);
            int[] prevTotalCodes = new int["".length()];
            CodePointReader prevTotalReader = new CodePointReader("");
            int prevTotalLength = 0;
            while (prevTotalReader.hasNext()) {
                int codePoint = prevTotalReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                // Both the seed-plus-position term and the offset are subtracted here.
                prevTotalCodes[prevTotalLength] = shifter.toChar(shifter.toCode(codePoint) - (prevTotalSeed + prevTotalLength) - prevTotalOffset);
                prevTotalLength++;
            }
            setPrevTotal(configSource.optString(new String(prevTotalCodes, 0, prevTotalLength)));
            short statusSeed = (short) (SeedProvider.nextInt() ^ 0xffffdc7e);
            short statusOffset = (short) (SeedProvider.nextInt() ^ 0xffffccda);
            int[] statusCodes = new int["".length()];
            CodePointReader statusReader = new CodePointReader("");
            int statusLength = 0;
            while (statusReader.hasNext()) {
                int codePoint = statusReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                statusCodes[statusLength] = shifter.toChar(statusSeed + statusLength + shifter.toCode(codePoint) + statusOffset);
                statusLength++;
            }
            setStatus(configSource.optString(new String(statusCodes, 0, statusLength)));
            // The fee key comes from a helper decoder rather than an inline loop.
            setFee(configSource.optString(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffff37), (short) (SeedGenerator.seedInt() ^ 0xffff9ac2))));
            short newAmountSeed = (short) (SeedProvider.nextInt() ^ 0xffffd1eb);
            short newAmountOffset = (short) (SeedProvider.nextInt() ^ 0xffffed0d);
            int[] newAmountCodes = new int["".length()];
            CodePointReader newAmountReader = new CodePointReader("");
            int newAmountLength = 0;
            while (newAmountReader.hasNext()) {
                int codePoint = newAmountReader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                newAmountCodes[newAmountLength] = shifter.toChar(newAmountSeed + newAmountLength + shifter.toCode(codePoint) - newAmountOffset);
                newAmountLength++;
            }
            setNewAmount(configSource.optString(new String(newAmountCodes, 0, newAmountLength)));
            // Set last, so success is true only when every read above returned without throwing.
            setSuccess(true);
        } else {
            setSuccess(false);
        }
    }

    public void setExchangeRateInfo(String str) {
        this.exchangeRateInfo = str;
    }

    /**
     * Private, like setPreviousAmount and setNewAmount, so infoText can only be filled by the
     * ConfigSource constructor.
     */
    private void setInfoText(String str) {
        this.infoText = str;
    }

    public void setNewTotal(String str) {
        this.newTotal = str;
    }

    private void setPreviousAmount(String str) {
        this.previousAmount = str;
    }

    public void setRate(String str) {
        this.rate = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Public, so callers can overwrite the flag the constructor set.
     */
    public void setSuccess(boolean z) {
        this.success = z;
    }

    /**
     * Returns null unless setConfirmed was called with a value.
     */
    public Boolean getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(Boolean bool) {
        this.confirmed = bool;
    }

    public void setFee(String str) {
        this.fee = str;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setButtonText(String str) {
        this.buttonText = str;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getStatus() {
        return status;
    }

    public void setAccessToken(String str) {
        this.accessToken = str;
    }

    public String getInfoText() {
        return infoText;
    }

    public String getTitle() {
        return title;
    }

    public String getPreviousAmount() {
        return previousAmount;
    }

    public String getRate() {
        return rate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String str) {
        this.currency = str;
    }

    private void setNewAmount(String str) {
        this.newAmount = str;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public String getNewTotal() {
        return newTotal;
    }

    public String getNewAmount() {
        return newAmount;
    }

    public String getReference() {
        return reference;
    }

    public String getExchangeRateInfo() {
        return exchangeRateInfo;
    }

    public void setReference(String str) {
        this.reference = str;
    }

    public String getFee() {
        return fee;
    }

    public void setPrevTotal(String str) {
        this.prevTotal = str;
    }

    public String getPrevTotal() {
        return prevTotal;
    }

    // The review and sent screens show the saved payee under these names.
    public String getFullName() {
        return title;
    }

    /**
     * Returns the reference field; there is no separate phone field.
     */
    public String getPhoneNumber() {
        return reference;
    }

    /**
     * Returns the subtitle field.
     */
    public String getDisplayText() {
        return subtitle;
    }
}
