package app.ui;

public class ParsedRecord {
    private String primary;
    private String secondary;
    private String tertiary;

    public ParsedRecord(ConfigSource sc) {
        ConfigSource section = sc.getChild(StringDecryptor.decryptXorMix("", (short) (KeyProvider3.keyValue() ^ 1212)));
        ConfigSource params;
        if (section == null) {
            params = null;
        } else {
            short key = (short) (RandomSource2.nextRandomInt() ^ 454);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codePoints[count] = mapper.encode(mapper.decode(codePoint) - (key + key + count));
                count++;
            }
            params = section.getChild(new String(codePoints, 0, count));
        }
        if (params != null) {
            setSecondary(params.getString(StringDecryptor.decryptXor("", (short) (KeyProvider3.keyValue() ^ 6181))));
            short key = (short) (RandomSource2.nextRandomInt() ^ 3549);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codePoints[count] = mapper.encode(mapper.decode(codePoint) - (key + count));
                count++;
            }
            setTertiary(params.getString(new String(codePoints, 0, count)));
        }
        short key = (short) (SeedGenerator.seedInt() ^ -9649);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            codePoints[count] = mapper.encode(key + key + count + mapper.decode(codePoint));
            count++;
        }
        setPrimary(sc.getString(new String(codePoints, 0, count)));
    }

    private void setPrimary(String primary) {
        this.primary = primary;
    }

    private void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    private void setTertiary(String tertiary) {
        this.tertiary = tertiary;
    }

    public String getPrimary() {
        return this.primary;
    }

    public String getSecondary() {
        return this.secondary;
    }

    public String getTertiary() {
        return this.tertiary;
    }
}
