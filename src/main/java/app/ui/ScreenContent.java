/*
 * Holds the text and flags for a screen, filled either through setters or from a ConfigSource. The
 * ConfigSource constructor builds each key at runtime, through a StringDecryptor method or by
 * rebuilding code points from a seed, and reads nine strings and two booleans in turn. code has no
 * key there, so it stays null unless setCode is called.
 */
package app.ui;

public class ScreenContent {
    private String footer;
    private boolean enabled;
    private String hint;
    private String prompt;
    private String detail;
    private String note;
    private String header;
    private String message;
    private String actionLabel;
    private String code;
    private boolean visible;
    private String caption;

    /**
     * Leaves every string null and both flags false until setters are called.
     */
    public ScreenContent() {
    }

    public ScreenContent(ConfigSource json) {
        // Each code point is shifted through CodePointCodec, which maps a code point to an index
        // and back: seed s, position 2 and index i give fromIndex(3s + 2 + i).
        short headerSeed = (short)(SeedGenerator2.nextInt() ^ 0x7c06);
        // The array is sized by char count; code points never outnumber chars, so it is large
        // enough, and the String is built from only the filled prefix.
        int[] headerChars = new int["".length()];
        CodePointReader headerReader = new CodePointReader("");
        int headerLength = 0;
        while (headerReader.hasNext()) {
            int codePoint = headerReader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            headerChars[headerLength] = codec.fromIndex(headerSeed + headerSeed + headerSeed + headerLength + codec.toIndex(codePoint));
            headerLength++;
        }
        String key = new String(headerChars, 0, headerLength);
        setHeader(json.getString(key));
        String hintKey = StringDecryptor.decryptAndMix("", (short)(RandomSource.nextInt() ^ 0xffffd4ba));
        setHint(json.getString(hintKey));
        String captionKey = StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x2943));
        setCaption(json.getString(captionKey));
        String actionKey = StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x3c88));
        setActionLabel(json.getString(actionKey));
        String messageKey = StringDecryptor.decryptXorMix("",
                (short)(SeedGenerator.seedInt() ^ 0xffff8002));
        setMessage(json.getString(messageKey));
        String detailKey = StringDecryptor.decryptShiftAdd("", (short)(SeedGenerator.seedInt() ^ 0xffffcac4), (short)(SeedGenerator.seedInt() ^ 0xffff8372));
        setDetail(json.getString(detailKey));
        String noteKey = StringDecryptor.decryptAndOr("",
                (short)(RandomSource.nextInt() ^ 0xffffcf96), (short)(RandomSource.nextInt() ^ 0xffffb5ae));
        setNote(json.getString(noteKey));
        short enabledSeed = (short)(RandomSource2.nextRandomInt() ^ 0x351f);
        short enabledOffset = (short)(RandomSource2.nextRandomInt() ^ 0x3633);
        int[] enabledChars = new int["".length()];
        CodePointReader enabledReader = new CodePointReader("");
        int enabledLength = 0;
        while (enabledReader.hasNext()) {
            int codePoint = enabledReader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            // Here the position is subtracted and an offset added: index - (seed + position) +
            // offset.
            enabledChars[enabledLength] = codec.fromIndex(codec.toIndex(codePoint) - (enabledSeed + enabledLength) + enabledOffset);
            enabledLength++;
        }
        String enabledKey = new String(enabledChars, 0, enabledLength);
        setEnabled(json.getBoolean(enabledKey));
        short visibleSeed = (short)(RandomSource2.nextRandomInt() ^ 0x4a30);
        short visibleOffset = (short)(RandomSource2.nextRandomInt() ^ 0x58a);
        int[] visibleChars = new int["".length()];
        CodePointReader visibleReader = new CodePointReader("");
        int visibleLength = 0;
        while (visibleReader.hasNext()) {
            int codePoint = visibleReader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            // Seed plus position plus index, minus the offset.
            visibleChars[visibleLength] = codec.fromIndex(visibleSeed + visibleLength + codec.toIndex(codePoint) - visibleOffset);
            visibleLength++;
        }
        String visibleKey = new String(visibleChars, 0, visibleLength);
        setVisible(json.getBoolean(visibleKey));
        short footerSeed = (short)(SeedGenerator2.nextInt() ^ 0x5018);
        int[] footerChars = new int["".length()];
        CodePointReader footerReader = new CodePointReader("");
        int footerLength = 0;
        while (footerReader.hasNext()) {
            int codePoint = footerReader.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            // The header formula in reverse: the index minus three times the seed and the
            // position.
            footerChars[footerLength] = codec.fromIndex(codec.toIndex(codePoint) - (footerSeed + footerSeed + footerSeed + footerLength));
            footerLength++;
        }
        String footerKey = new String(footerChars, 0, footerLength);
        setFooter(json.getString(footerKey));
        String promptKey = StringDecryptor.decryptXor("",
                (short)(RandomSource.nextInt() ^ 0xffffa3ec));
        setPrompt(json.getString(promptKey));
    }

    /**
     * Private, so visible can only be set by the ConfigSource constructor.
     */
    private void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getFooter() {
        return this.footer;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getNote() {
        return this.note;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getHeader() {
        return this.header;
    }

    /**
     * The only way to fill code, since the ConfigSource constructor never sets it.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public String getHint() {
        return this.hint;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public String getActionLabel() {
        return this.actionLabel;
    }

    public String getMessage() {
        return this.message;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getPrompt() {
        return this.prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getCode() {
        return this.code;
    }
}
