/*
 * Reads ten display and connection values from a ConfigSource once, during construction, and
 * exposes them through getters. Every lookup key is generated at run time. Header, footer and hint
 * use StringDecryptor methods, and the other seven use per-character loops over CodePointReader
 * and GlyphMapper. Because each setter is private and called only from the constructor, the values
 * cannot change afterwards.
 */
package app.ui;

public class Settings2 {

    private String title, subtitle, label, hint, message, header, footer,url, token, code;

    /**
     * Lookup order is header, url, title, label, message, token, code, footer, subtitle, hint, and
     * whatever getString returns is stored unchanged.
     */
    public Settings2(ConfigSource obscuredPrefkeyProvider) {
        setHeader(obscuredPrefkeyProvider.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xFFFFD1D6))));
        // the remaining keys are decoded character by character before the lookup
        short shift1 = (short) (RandomSource2.nextRandomInt() ^ 0x4558);
        // Some keys use a second seeded short, base, which is added to or subtracted from the
        // glyph offset alongside shift.
        short base1 = (short) (RandomSource2.nextRandomInt() ^ 0xE66);
        // Sizing by char count is enough because each code point uses at least one char; length
        // then marks the filled slots.
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int length1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // For a character at position 2, the mapped index is the source index minus shift1,
            // minus 2, minus base1.
            codes1[length1] = mapper.glyphAt(mapper.indexOf(codePoint) - (shift1 + length1) - base1);
            length1++;
        }
        setUrl(obscuredPrefkeyProvider.getString(new String(codes1, 0, length1)));
        short shift2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFE83D);
        short base2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFB15B);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Unlike url, the title key adds shift2, the position and base2 to the glyph index.
            codes2[length2] = mapper.glyphAt(shift2 + length2 + mapper.indexOf(codePoint) + base2);
            length2++;
        }
        setTitle(obscuredPrefkeyProvider.getString(new String(codes2, 0, length2)));
        short shift3 = (short) (SeedGenerator.seedInt() ^ 0xFFFFD42C);
        short base3 = (short) (SeedGenerator.seedInt() ^ 0xFFFFD74A);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Here base3 is added after shift3 and the position are subtracted.
            codes3[length3] = mapper.glyphAt(mapper.indexOf(codePoint) - (shift3 + length3) + base3);
            length3++;
        }
        setLabel(obscuredPrefkeyProvider.getString(new String(codes3, 0, length3)));
        short shift4 = (short) (RandomSource2.nextRandomInt() ^ 0x4C4E);
        short base4 = (short) (RandomSource2.nextRandomInt() ^ 0x41CA);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int length4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codes4[length4] = mapper.glyphAt(shift4 + length4 + mapper.indexOf(codePoint) - base4);
            length4++;
        }
        setMessage(obscuredPrefkeyProvider.getString(new String(codes4, 0, length4)));
        short shift5 = (short) (SeedGenerator.seedInt() ^ 0xFFFFD361);
        int[] codes5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int length5 = 0;
        while (reader5.hasNext()) {
            int codePoint = reader5.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // The token key subtracts three times shift5 plus the position; at position 0 that is
            // indexOf minus 3 × shift5.
            codes5[length5] = mapper.glyphAt(mapper.indexOf(codePoint) - (shift5 + shift5 + shift5 + length5));
            length5++;
        }
        setToken(obscuredPrefkeyProvider.getString(new String(codes5, 0, length5)));
        short shift6 = (short) (SeedGenerator.seedInt() ^ 0xFFFFFC89);
        int[] codes6 = new int["".length()];
        CodePointReader reader6 = new CodePointReader("");
        int length6 = 0;
        while (reader6.hasNext()) {
            int codePoint = reader6.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // The code key adds a tripled shift, the reverse direction of the token formula.
            codes6[length6] = mapper.glyphAt(shift6 + shift6 + shift6 + length6 + mapper.indexOf(codePoint));
            length6++;
        }
        setCode(obscuredPrefkeyProvider.getString(new String(codes6, 0, length6)));
        // The footer key uses StringDecryptor.decryptShiftSub, seeded from SeedGenerator2.
        setFooter(obscuredPrefkeyProvider.getString(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x460F))));
        short shift7 = (short) (RandomSource.nextInt() ^ 0xFFFFA8D7);
        int[] codes7 = new int["".length()];
        CodePointReader reader7 = new CodePointReader("");
        int length7 = 0;
        while (reader7.hasNext()) {
            int codePoint = reader7.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // The subtitle key adds shift7 and the position once each.
            codes7[length7] = mapper.glyphAt(shift7 + length7 + mapper.indexOf(codePoint));
            length7++;
        }
        setSubtitle(obscuredPrefkeyProvider.getString(new String(codes7, 0, length7)));
        // The last lookup, hint, uses decryptShift and fills the final field.
        setHint(obscuredPrefkeyProvider.getString(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x1E56))));
    }

    private void setTitle(final String title) {
        this.title = title;
    }

    private void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    private void setLabel(final String label) {
        this.label = label;
    }

    private void setHint(final String hint) {
        this.hint = hint;
    }

    private void setMessage(final String message) {
        this.message = message;
    }

    private void setHeader(final String header) {
        this.header = header;
    }

    private void setFooter(final String footer) {
        this.footer = footer;
    }

    private void setUrl(final String url) {
        this.url = url;
    }

    private void setToken(final String token) {
        this.token = token;
    }

    private void setCode(final String code) {
        this.code = code;
    }

    public String getHint() {
        return hint;
    }

    public String getLabel() {
        return label;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

}
