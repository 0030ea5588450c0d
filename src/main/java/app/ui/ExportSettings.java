package app.ui;

public class ExportSettings {
    private String fileName;
    private String mimeType;
    private String sheetName;
    private String separator;
    private String delimiter;
    private String header;
    private String footer;
    private int quality;
    private String outputPath;
    private String format;
    private String encoding;
    private String sheetIndex;
    // The group request these settings came with: its state, amounts, dates and notes.
    private int state;
    private String amount;
    private String settledAmount;
    private String requestedAmount;
    private String description;
    private String createdDate;
    private String note;
    private String message;

    public ExportSettings(ConfigSource configSource) {

        if (configSource != null) {
            short fileNameKey = (short) (SeedGenerator.seedInt() ^ 0xffffbc05);
            int[] fileNameChars = new int["".length()];
            CodePointIterator fileNameIterator = new CodePointIterator("");
            int fileNameLength = 0;
            while (fileNameIterator.hasNext()) {
                int codePoint = fileNameIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                fileNameChars[fileNameLength] = mapper.fromValue(fileNameKey + fileNameKey + fileNameKey + fileNameLength + mapper.toValue(codePoint));
                fileNameLength++;
            }
            setFileName(configSource.getString(new String(fileNameChars, 0, fileNameLength)));
            setMimeType(configSource.getString(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5375))));
            short formatKey = (short) (RandomSource.nextInt() ^ 0xffffdb98);
            int[] formatChars = new int["".length()];
            CodePointIterator formatIterator = new CodePointIterator("");
            int formatLength = 0;
            while (formatIterator.hasNext()) {
                int codePoint = formatIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                formatChars[formatLength] = mapper.fromValue(formatKey + formatLength + mapper.toValue(codePoint));
                formatLength++;
            }
            setFormat(configSource.getString(new String(formatChars, 0, formatLength)));
            setOutputPath(configSource.getString(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x4059))));
            short encodingKey = (short) (SeedGenerator2.nextInt() ^ 0x34b1);
            int[] encodingChars = new int["".length()];
            CodePointIterator encodingIterator = new CodePointIterator("");
            int encodingLength = 0;
            while (encodingIterator.hasNext()) {
                int codePoint = encodingIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                encodingChars[encodingLength] = mapper.fromValue(encodingKey + encodingKey + encodingLength + mapper.toValue(codePoint));
                encodingLength++;
            }
            setEncoding(configSource.getString(new String(encodingChars, 0, encodingLength)));
            short qualityKey = (short) (RandomSource.nextInt() ^ 0xffffac21);
            short qualityShift = (short) (RandomSource.nextInt() ^ 0xffffc385);
            int[] qualityChars = new int["".length()];
            CodePointIterator qualityIterator = new CodePointIterator("");
            int qualityLength = 0;
            while (qualityIterator.hasNext()) {
                int codePoint = qualityIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                qualityChars[qualityLength] = mapper.fromValue(mapper.toValue(codePoint) - (qualityKey + qualityLength) - qualityShift);
                qualityLength++;
            }
            setQuality(configSource.getInt(new String(qualityChars, 0, qualityLength)));
            setHeader(configSource.getString(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffebd7), (short) (RandomSource.nextInt() ^ 0xffffd72b))));
            short footerKey = (short) (SeedGenerator2.nextInt() ^ 0x4675);
            short footerShift = (short) (SeedGenerator2.nextInt() ^ 0x610d);
            int[] footerChars = new int["".length()];
            CodePointIterator footerIterator = new CodePointIterator("");
            int footerLength = 0;
            while (footerIterator.hasNext()) {
                int codePoint = footerIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                footerChars[footerLength] = mapper.fromValue(mapper.toValue(codePoint) - (footerKey + footerLength) + footerShift);
                footerLength++;
            }
            setFooter(configSource.getString(new String(footerChars, 0, footerLength)));
            short separatorKey = (short) (SeedGenerator.seedInt() ^ 0xffff9820);
            short separatorShift = (short) (SeedGenerator.seedInt() ^ 0xffffc24a);
            int[] separatorChars = new int["".length()];
            CodePointIterator separatorIterator = new CodePointIterator("");
            int separatorLength = 0;
            while (separatorIterator.hasNext()) {
                int codePoint = separatorIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                separatorChars[separatorLength] = mapper.fromValue(separatorKey + separatorLength + mapper.toValue(codePoint) - separatorShift);
                separatorLength++;
            }
            setSeparator(configSource.getString(new String(separatorChars, 0, separatorLength)));
            short delimiterKey = (short) (RandomSource2.nextRandomInt() ^ 0x51d7);
            int[] delimiterChars = new int["".length()];
            CodePointIterator delimiterIterator = new CodePointIterator("");
            int delimiterLength = 0;
            while (delimiterIterator.hasNext()) {
                int codePoint = delimiterIterator.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                delimiterChars[delimiterLength] = mapper.fromValue(mapper.toValue(codePoint) - (delimiterKey + delimiterKey + delimiterKey + delimiterLength));
                delimiterLength++;
            }
            setDelimiter(configSource.getString(new String(delimiterChars, 0, delimiterLength)));
            setSheetName(configSource.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x31c6))));
            setSheetIndex(configSource.getString(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff8f28))));
        }
    }

    public String getMimeType() {
        return mimeType;
    }

    private void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public String getSeparator() {
        return separator;
    }

    public String getSheetName() {
        return sheetName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public int getQuality() {
        return quality;
    }

    public String getSheetIndex() {
        return sheetIndex;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getFormat() {
        return format;
    }

    private void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    private void setQuality(int quality) {
        this.quality = quality;
    }

    private void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    private void setSheetIndex(String sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    private void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    private void setFormat(String format) {
        this.format = format;
    }

    private void setSeparator(String separator) {
        this.separator = separator;
    }

    private void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    private void setHeader(String header) {
        this.header = header;
    }

    private void setFooter(String footer) {
        this.footer = footer;
    }

    public int getState() {
        return state;
    }

    public int getStatusCode() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSettledAmount() {
        return settledAmount;
    }

    public void setSettledAmount(String settledAmount) {
        this.settledAmount = settledAmount;
    }

    public String getRequestedAmount() {
        return requestedAmount;
    }

    public void setRequestedAmount(String requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAmountText() {
        return amount;
    }

    public String getAmountValue() {
        return amount;
    }

    public String getSettlement() {
        return settledAmount;
    }
}
