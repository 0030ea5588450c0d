package app.ui;

public class AccountDetails9 {
    private String subtitle;
    private String code;
    private String body;
    private boolean visible;
    private String buttonLabel;
    private String title;
    private String hint;
    private String url;
    private String footer;
    private boolean enabled;
    private String header;

    public AccountDetails9(ConfigSource config) {
        // Each key is decoded character by character before the lookup
        short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x2f1b);
        int[] titleChars = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            titleChars[titleLength] = codec.encode(codec.decode(codePoint) - (titleKey + titleKey + titleKey + titleLength));
            titleLength++;
        }
        setTitle(config.getString(new String(titleChars, 0, titleLength)));
        setSubtitle(config.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 22540))));
        short bodyKey = (short) (RandomSource.nextInt() ^ 0xffffaed4);
        int[] bodyChars = new int["".length()];
        CodePointReader bodyReader = new CodePointReader("");
        int bodyLength = 0;
        while (bodyReader.hasNext()) {
            int codePoint = bodyReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            bodyChars[bodyLength] = codec.encode(codec.decode(codePoint) - (bodyKey + bodyKey + bodyLength));
            bodyLength++;
        }
        setBody(config.getString(new String(bodyChars, 0, bodyLength)));
        setButtonLabel(config.getString(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ -32281))));
        short footerKey = (short) (SeedGenerator2.nextInt() ^ 0x239);
        int[] footerChars = new int["".length()];
        CodePointReader footerReader = new CodePointReader("");
        int footerLength = 0;
        while (footerReader.hasNext()) {
            int codePoint = footerReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            footerChars[footerLength] = codec.encode(codec.decode(codePoint) - (footerKey + footerLength));
            footerLength++;
        }
        setFooter(config.getString(new String(footerChars, 0, footerLength)));
        short headerKey = (short) (RandomSource.nextInt() ^ 0xffffc4e7);
        int[] headerChars = new int["".length()];
        CodePointReader headerReader = new CodePointReader("");
        int headerLength = 0;
        while (headerReader.hasNext()) {
            int codePoint = headerReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            headerChars[headerLength] = codec.encode(headerKey + headerKey + headerLength + codec.decode(codePoint));
            headerLength++;
        }
        setHeader(config.getString(new String(headerChars, 0, headerLength)));
        setHint(config.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 12414), (short) (RandomSource2.nextRandomInt() ^ 9493))));
        setUrl(config.getString(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 17640), (short) (RandomSource2.nextRandomInt() ^ 14658))));
        short codeKey = (short) (RandomSource2.nextRandomInt() ^ 0x67a7);
        short codeOffset = (short) (RandomSource2.nextRandomInt() ^ 0x431d);
        int[] codeChars = new int["".length()];
        CodePointReader codeReader = new CodePointReader("");
        int codeLength = 0;
        while (codeReader.hasNext()) {
            int codePoint = codeReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codeChars[codeLength] = codec.encode(codec.decode(codePoint) - (codeKey + codeLength) + codeOffset);
            codeLength++;
        }
        setCode(config.getString(new String(codeChars, 0, codeLength)));
        setEnabled(config.getBoolean(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 22395), (short) (SeedGenerator2.nextInt() ^ 28082))));
        setVisible(config.getBoolean(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 929))));
    }

    private void setSubtitle(String subtitle2) {
        this.subtitle = subtitle2;
    }

    private void setCode(String code2) {
        this.code = code2;
    }

    private void setBody(String body2) {
        this.body = body2;
    }

    private void setVisible(boolean visible2) {
        this.visible = visible2;
    }

    private void setButtonLabel(String buttonLabel2) {
        this.buttonLabel = buttonLabel2;
    }

    private void setTitle(String title2) {
        this.title = title2;
    }

    private void setHint(String hint2) {
        this.hint = hint2;
    }

    private void setUrl(String url2) {
        this.url = url2;
    }

    private void setFooter(String footer2) {
        this.footer = footer2;
    }

    private void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
    }

    private void setHeader(String header2) {
        this.header = header2;
    }

    public String getHeader() {
        return this.header;
    }

    public String getHint() {
        return this.hint;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getBody() {
        return this.body;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public String getCode() {
        return this.code;
    }

    public String getUrl() {
        return this.url;
    }

    public String getFooter() {
        return this.footer;
    }

    public String getTitle() {
        return this.title;
    }

    public String getButtonLabel() {
        return this.buttonLabel;
    }
}
