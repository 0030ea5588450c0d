package app.ui;

public class ImageRecord {
    private String description;
    private String path;
    private String id;
    private String format;
    private String name;
    private String url;
    private byte[] imageData = null;
    private byte[] previewData = null;

    public ImageRecord() {
    }
    
    public ImageRecord(ConfigSource config) {
        this.setId(config.getString(StringDecryptor.decryptOffset("", (short)(SeedGenerator2.nextInt() ^ 0x405), (short)(SeedGenerator2.nextInt() ^ 0x7c17))));
        this.setName(config.getString(StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x7ee7), (short)(SeedGenerator2.nextInt() ^ 0x1a76))));
        short first = (short)(RandomSource.nextInt() ^ 0xffffbfdb);
        short second = (short)(RandomSource.nextInt() ^ 0xffff904a);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;

        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars[count] = unit.decodeChar(first + count + unit.cipherKey(codePoint) - second);
            ++count;
        }

        this.setDescription(config.getString(new String(chars, 0, count)));
        this.setUrl(config.getString(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffffe31c))));
        short key = (short)(SeedGenerator2.nextInt() ^ 0x2369);
        int[] formatChars = new int["".length()];
        CharReader formatReader = new CharReader("");
        count = 0;

        while (formatReader.hasNext()) {
            int codePoint = formatReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            formatChars[count] = unit.decodeChar(key + key + key + count + unit.cipherKey(codePoint));
            ++count;
        }

        this.setFormat(config.getString(new String(formatChars, 0, count)));
    }
    
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getPath() {
        return this.path;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public byte[] getImageData() {
        return this.imageData;
    }

    public void setImageData(byte[] value) {
        this.imageData = value;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFormat(String value) {
        this.format = value;
    }

    public byte[] getPreviewData() {
        return this.previewData;
    }

    public void setPreviewData(byte[] value) {
        this.previewData = value;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setPath(String value) {
        this.path = value;
    }
}
