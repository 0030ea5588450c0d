/*
 * Reads a fixed set of values from a ConfigSource once, in the constructor, and exposes them
 * through getters. Each lookup key is built at run time from a short key drawn from a seed source,
 * either by an inline CharMapper loop or by a StringDecryptor helper. The key is then passed to
 * getString, or to getInt for the state. Every setter is private, so no value changes after
 * construction.
 */
package app.ui;

/**
 * The group request a response carries at its top: its state, amounts and the dates of its settling, expiry
 * or closing. Screens read the same values under several names, so some have more than one getter.
 */
public class ExportSettings {
    private String website;
    private String feedUrl;
    private String pubDate;
    private String description;
    private String requestedAmount;
    // 3 expired, 4 settled, 5 closed
    private int state;
    private String amount;
    private String settledAmount;
    private String summaryText;
    private String settledDate;
    private String expiryDate;
    private String closedDate;

    public ExportSettings(ConfigSource configSource) {

        // A null source skips every lookup, so each string field stays null and state stays 0,
        // which is none of the codes listed on the state field.
        if (configSource != null) {
            // The website key adds three copies of the key plus the character's index to each
            // mapped code point. The array is sized by the source's char length, which is never
            // smaller than its code point count, and only the first websiteLength entries go into
            // the new String.
            short websiteKey = (short) (SeedGenerator.seedInt() ^ 0xffffbc05);
            int[] websiteChars = new int["".length()];
            CodePointIterator websiteIterator = new CodePointIterator("");
            int websiteLength = 0;
            while (websiteIterator.hasNext()) {
                int codePoint = websiteIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                websiteChars[websiteLength] = mapper.fromValue(websiteKey + websiteKey + websiteKey + websiteLength + mapper.toValue(codePoint));
                websiteLength++;
            }
            setWebsite(configSource.getString(new String(websiteChars, 0, websiteLength)));
            // Some keys come from StringDecryptor helpers rather than inline loops. Each call
            // receives its own short key, made by XOR-ing a fresh seed value with a constant.
            setFeedUrl(configSource.getString(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5375))));
            short pubDateKey = (short) (RandomSource.nextInt() ^ 0xffffdb98);
            int[] pubDateChars = new int["".length()];
            CodePointIterator pubDateIterator = new CodePointIterator("");
            int pubDateLength = 0;
            while (pubDateIterator.hasNext()) {
                int codePoint = pubDateIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                // Only one copy of the key is added here, so each character is shifted by key plus
                // index; with a key of 4 at index 2, a value of 10 becomes 16.
                pubDateChars[pubDateLength] = mapper.fromValue(pubDateKey + pubDateLength + mapper.toValue(codePoint));
                pubDateLength++;
            }
            setPubDate(configSource.getString(new String(pubDateChars, 0, pubDateLength)));
            setDescription(configSource.getString(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x4059))));
            short requestedAmountKey = (short) (SeedGenerator2.nextInt() ^ 0x34b1);
            int[] requestedAmountChars = new int["".length()];
            CodePointIterator requestedAmountIterator = new CodePointIterator("");
            int requestedAmountLength = 0;
            while (requestedAmountIterator.hasNext()) {
                int codePoint = requestedAmountIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                // Two copies of the key plus the index are added here, so a key of 3 at index 1
                // turns 10 into 17.
                requestedAmountChars[requestedAmountLength] = mapper.fromValue(requestedAmountKey + requestedAmountKey + requestedAmountLength + mapper.toValue(codePoint));
                requestedAmountLength++;
            }
            setRequestedAmount(configSource.getString(new String(requestedAmountChars, 0, requestedAmountLength)));
            short stateKey = (short) (RandomSource.nextInt() ^ 0xffffac21);
            // The state key uses a second value that is subtracted after key plus index. With a
            // key of 2, a shift of 1 and an index of 3, a value of 10 becomes 10 - 5 - 1 = 4.
            short stateShift = (short) (RandomSource.nextInt() ^ 0xffffc385);
            int[] stateChars = new int["".length()];
            CodePointIterator stateIterator = new CodePointIterator("");
            int stateLength = 0;
            while (stateIterator.hasNext()) {
                int codePoint = stateIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                stateChars[stateLength] = mapper.fromValue(mapper.toValue(codePoint) - (stateKey + stateLength) - stateShift);
                stateLength++;
            }
            // State is the only integer field and is read with getInt; the others all come from
            // getString.
            setState(configSource.getInt(new String(stateChars, 0, stateLength)));
            // The amount key uses the offset helper, which takes both a key and a second short
            // drawn from the same seed source.
            setAmount(configSource.getString(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffebd7), (short) (RandomSource.nextInt() ^ 0xffffd72b))));
            short settledAmountKey = (short) (SeedGenerator2.nextInt() ^ 0x4675);
            short settledAmountShift = (short) (SeedGenerator2.nextInt() ^ 0x610d);
            int[] settledAmountChars = new int["".length()];
            CodePointIterator settledAmountIterator = new CodePointIterator("");
            int settledAmountLength = 0;
            while (settledAmountIterator.hasNext()) {
                int codePoint = settledAmountIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                // The shift is added rather than subtracted here. With a key of 2, an index of 0
                // and a shift of 5, a value of 10 becomes 10 - 2 + 5 = 13.
                settledAmountChars[settledAmountLength] = mapper.fromValue(mapper.toValue(codePoint) - (settledAmountKey + settledAmountLength) + settledAmountShift);
                settledAmountLength++;
            }
            setSettledAmount(configSource.getString(new String(settledAmountChars, 0, settledAmountLength)));
            short summaryTextKey = (short) (SeedGenerator.seedInt() ^ 0xffff9820);
            short summaryTextShift = (short) (SeedGenerator.seedInt() ^ 0xffffc24a);
            int[] summaryTextChars = new int["".length()];
            CodePointIterator summaryTextIterator = new CodePointIterator("");
            int summaryTextLength = 0;
            while (summaryTextIterator.hasNext()) {
                int codePoint = summaryTextIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                // Key plus index are added and the shift is subtracted, so a key of 3, an index of
                // 1 and a shift of 2 turn 10 into 12.
                summaryTextChars[summaryTextLength] = mapper.fromValue(summaryTextKey + summaryTextLength + mapper.toValue(codePoint) - summaryTextShift);
                summaryTextLength++;
            }
            setSummaryText(configSource.getString(new String(summaryTextChars, 0, summaryTextLength)));
            short settledDateKey = (short) (RandomSource2.nextRandomInt() ^ 0x51d7);
            int[] settledDateChars = new int["".length()];
            CodePointIterator settledDateIterator = new CodePointIterator("");
            int settledDateLength = 0;
            while (settledDateIterator.hasNext()) {
                int codePoint = settledDateIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                // Three copies of the key plus the index are subtracted, as in the label key of
                // ExportResult.
                settledDateChars[settledDateLength] = mapper.fromValue(mapper.toValue(codePoint) - (settledDateKey + settledDateKey + settledDateKey + settledDateLength));
                settledDateLength++;
            }
            setSettledDate(configSource.getString(new String(settledDateChars, 0, settledDateLength)));
            // The last two keys come from the shift and mask helpers, each with a key drawn from a
            // different seed source.
            setExpiryDate(configSource.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x31c6))));
            setClosedDate(configSource.getString(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff8f28))));
        }
    }

    public String getWebsite() {
        return website;
    }

    private void setWebsite(String website) {
        this.website = website;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    private void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public String getPubDate() {
        return pubDate;
    }

    private void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getDescription() {
        return description;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    public String getRequestedAmount() {
        return requestedAmount;
    }

    private void setRequestedAmount(String requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the same int as getState and getType.
     */
    public int getStatusCode() {
        return state;
    }

    public int getType() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns the same string as getAmount and getAmountValue.
     */
    public String getAmountText() {
        return amount;
    }

    public String getAmountValue() {
        return amount;
    }

    private void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSettledAmount() {
        return settledAmount;
    }

    /**
     * Returns the settled amount, the same value as getSettledAmount.
     */
    public String getSettlement() {
        return settledAmount;
    }

    private void setSettledAmount(String settledAmount) {
        this.settledAmount = settledAmount;
    }

    public String getSummaryText() {
        return summaryText;
    }

    private void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    /**
     * Both getLicense and getNote return the settled date; no licence or note text is stored.
     */
    public String getLicense() {
        return settledDate;
    }

    public String getNote() {
        return settledDate;
    }

    private void setSettledDate(String settledDate) {
        this.settledDate = settledDate;
    }

    /**
     * Both getKeywords and getCreatedDate return the expiry date.
     */
    public String getKeywords() {
        return expiryDate;
    }

    public String getCreatedDate() {
        return expiryDate;
    }

    private void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Both getCopyright and getMessage return the closed date.
     */
    public String getCopyright() {
        return closedDate;
    }

    public String getMessage() {
        return closedDate;
    }

    private void setClosedDate(String closedDate) {
        this.closedDate = closedDate;
    }
}
