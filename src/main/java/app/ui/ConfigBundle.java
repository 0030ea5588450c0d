/*
 * Builds a read-only set of settings from a ConfigSource in one pass inside the constructor. Each
 * lookup key is first decoded from a code-point string, either by a StringDecryptor helper or by
 * an inline loop. The keys are built from seeds taken from SeedGenerator, SeedGenerator2,
 * RandomSource or RandomSource2, each XORed with a constant. Every result is stored through a
 * private setter, so callers can only read it through the public getters. The retry count is read
 * with getInt. The tracker is read as a child source and is wrapped in a ValueHolder only when
 * that child is non-null.
 */
package app.ui;

/**
 * Reads its values from a ConfigSource once and exposes them through getters.
 */
public class ConfigBundle {

    /**
     * Each text field holds exactly what the source returned for its key; nothing here validates
     * it or substitutes a default.
     */
    private String bodyText;
    private String errorText;
    private String titleText;
    private int retryCount;
    private String promptText;
    private String hintText;
    private String warningText;

    /**
     * Stays null unless the child lookup in the constructor returns a non-null source.
     */
    private ValueHolder tracker;
    private String originUrl;
    private String referenceId;
    private String userAgent;
    private String valueText;
    private String extraText;
    private String zoneText;

    public ConfigBundle(ConfigSource source) {
        // The seed is XORed with a constant and cast to short, which keeps only its low 16 bits;
        // that short is the key the helper uses to decode the lookup name.
        setTitleText(source.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd870))));
        setBodyText(source.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffff87), (short) (RandomSource.nextInt() ^ 0xffffa8ba))));
        setUserAgent(source.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff9a7d), (short) (SeedGenerator.seedInt() ^ 0xffff99ec))));
        setHintText(source.getString(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffc361), (short) (RandomSource.nextInt() ^ 0xffff9c40))));
        // Inline decoder: the code point at index i becomes fromCode(valueBase + i + toCode(c) -
        // valueOffset). For example, with base 5, offset 2 and a code of 10 at index 0, the result
        // is 13.
        short valueBase = (short) (SeedGenerator.seedInt() ^ 0xffff9008);
        short valueOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa3cf);
        // The array is sized by the string's char count, which is never less than its code-point
        // count, so valueLength stays within bounds; new String uses only the filled prefix.
        int[] valueChars = new int["".length()];
        CodePointReader valueReader = new CodePointReader("");
        int valueLength = 0;
        while (valueReader.hasNext()) {
            int cipherChar = valueReader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            valueChars[valueLength] = codec.fromCode(valueBase + valueLength + codec.toCode(cipherChar) - valueOffset);
            valueLength++;
        }
        setValueText(source.getString(new String(valueChars, 0, valueLength)));
        // This key is subtracted three times plus the index: code - (3k + i). For example, k = 1,
        // i = 2 and code 10 give 5.
        short warningKey = (short) (RandomSource.nextInt() ^ 0xfffff4ac);
        int[] warningChars = new int["".length()];
        CodePointReader warningReader = new CodePointReader("");
        int warningLength = 0;
        while (warningReader.hasNext()) {
            int cipherChar = warningReader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            warningChars[warningLength] = codec.fromCode(codec.toCode(cipherChar) - (warningKey + warningKey + warningKey + warningLength));
            warningLength++;
        }
        setWarningText(source.getString(new String(warningChars, 0, warningLength)));
        setExtraText(source.getString(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x51b0))));
        // Same loop shape, but the key is subtracted twice: code - (2k + i).
        short referenceKey = (short) (SeedGenerator.seedInt() ^ 0xffff906f);
        int[] referenceChars = new int["".length()];
        CodePointReader referenceReader = new CodePointReader("");
        int referenceLength = 0;
        while (referenceReader.hasNext()) {
            int cipherChar = referenceReader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            referenceChars[referenceLength] = codec.fromCode(codec.toCode(cipherChar) - (referenceKey + referenceKey + referenceLength));
            referenceLength++;
        }
        setReferenceId(source.getString(new String(referenceChars, 0, referenceLength)));
        setOriginUrl(source.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9823))));
        // This is the only value read as an int; every other scalar setting goes through
        // getString.
        setRetryCount(source.getInt(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x43d0))));
        // Here the key is added instead: 2k + i + code.
        short promptKey = (short) (RandomSource.nextInt() ^ 0xffffa71c);
        int[] promptChars = new int["".length()];
        CodePointReader promptReader = new CodePointReader("");
        int promptLength = 0;
        while (promptReader.hasNext()) {
            int cipherChar = promptReader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            promptChars[promptLength] = codec.fromCode(promptKey + promptKey + promptLength + codec.toCode(cipherChar));
            promptLength++;
        }
        setPromptText(source.getString(new String(promptChars, 0, promptLength)));
        setZoneText(source.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffbe05), (short) (SeedGenerator.seedInt() ^ 0xffffdcc3))));
        // Both shorts and the index are added to the code: base + i + code + offset.
        short errorBase = (short) (SeedGenerator2.nextInt() ^ 0x49d0);
        short errorOffset = (short) (SeedGenerator2.nextInt() ^ 0x904);
        int[] errorChars = new int["".length()];
        CodePointReader errorReader = new CodePointReader("");
        int errorLength = 0;
        while (errorReader.hasNext()) {
            int cipherChar = errorReader.next();
            CharCodec codec = CharCodec.forChar(cipherChar);
            errorChars[errorLength] = codec.fromCode(errorBase + errorLength + codec.toCode(cipherChar) + errorOffset);
            errorLength++;
        }
        setErrorText(source.getString(new String(errorChars, 0, errorLength)));
        // getChild returns a nested source rather than a value; setTracker decides whether it is
        // wrapped.
        setTracker(source.getChild(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff8dd3), (short) (RandomSource.nextInt() ^ 0xffffd285))));
    }

    private void setBodyText(String str) {
        this.bodyText = str;
    }

    private void setErrorText(String str) {
        this.errorText = str;
    }

    private void setTitleText(String str) {
        this.titleText = str;
    }

    private void setRetryCount(int i) {
        this.retryCount = i;
    }

    private void setPromptText(String str) {
        this.promptText = str;
    }

    private void setHintText(String str) {
        this.hintText = str;
    }

    private void setWarningText(String str) {
        this.warningText = str;
    }

    /**
     * When the child is absent, tracker is left untouched and so keeps its initial null.
     */
    private void setTracker(ConfigSource source) {
        if (source != null) {
            this.tracker = new ValueHolder(source);
        }
    }

    private void setOriginUrl(String str) {
        this.originUrl = str;
    }

    private void setReferenceId(String str) {
        this.referenceId = str;
    }

    private void setUserAgent(String str) {
        this.userAgent = str;
    }

    private void setValueText(String str) {
        this.valueText = str;
    }

    private void setExtraText(String str) {
        this.extraText = str;
    }

    private void setZoneText(String str) { this.zoneText = str; }

    public String getBodyText() {
        return this.bodyText;
    }

    public String getErrorText() {
        return this.errorText;
    }

    public String getTitleText() {
        return this.titleText;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getPromptText() {
        return this.promptText;
    }

    public String getHintText() {
        return this.hintText;
    }

    public String getWarningText() {
        return this.warningText;
    }

    /**
     * Returns null when the source had no child for the tracker key.
     */
    public ValueHolder getTracker() {
        return this.tracker;
    }

    public String getOriginUrl() {
        return this.originUrl;
    }

    public String getReferenceId() {
        return this.referenceId;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public String getValueText() {
        return this.valueText;
    }

    public String getExtraText() {
        return this.extraText;
    }

    public String getZoneText() { return this.zoneText; }
}
