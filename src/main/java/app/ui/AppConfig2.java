package app.ui;

public class AppConfig2 {
    private String endpoint;
    private String language;
    private String description;
    private String title;
    private String key;
    private String platform;
    private String region;
    private String format;
    private String category;
    private String version;
    private String token;
    private String message;
    private String author;

    // Account and customer values of the balance and profile answers.
    private String limit;
    private String fee;
    private String firstName;
    private String lastName;
    private String displayName;
    private String businessName;
    private String identifier;
    private String sortCode;
    private String accountNumber;
    private String accountName;
    private String subtitleText;
    private String messageText;
    private String host;
    private boolean bankCustomer;

    public AppConfig2() {
    }

    public AppConfig2(ConfigSource config) {
        setKey(config.getString(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0xd2a))));
        setAuthor(config.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x9d6))));

        // The remaining lookup keys are decoded one code point at a time
        short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x3ee8);
        int[] titleChars = new int["".length()];
        CodePointIterator titleIterator = new CodePointIterator("");
        int titleLength = 0;
        while (titleIterator.hasNext()) {
            int codePoint = titleIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            titleChars[titleLength] = mapper.encode(mapper.decode(codePoint) - (titleKey + titleKey + titleLength));
            titleLength++;
        }
        setTitle(config.getString(new String(titleChars, 0, titleLength)));

        setPlatform(config.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb0e7))));

        short regionKey = (short) (RandomSource.nextInt() ^ 0xffff99df);
        int[] regionChars = new int["".length()];
        CodePointIterator regionIterator = new CodePointIterator("");
        int regionLength = 0;
        while (regionIterator.hasNext()) {
            int codePoint = regionIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            regionChars[regionLength] = mapper.encode(mapper.decode(codePoint) - (regionKey + regionLength));
            regionLength++;
        }
        setRegion(config.getString(new String(regionChars, 0, regionLength)));

        setLanguage(config.getString(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffc6a3))));

        short descriptionKey = (short) (SeedGenerator.seedInt() ^ 0xffffa312);
        short descriptionOffset = (short) (SeedGenerator.seedInt() ^ 0xffff8725);
        int[] descriptionChars = new int["".length()];
        CodePointIterator descriptionIterator = new CodePointIterator("");
        int descriptionLength = 0;
        while (descriptionIterator.hasNext()) {
            int codePoint = descriptionIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            descriptionChars[descriptionLength] = mapper.encode(mapper.decode(codePoint) - (descriptionKey + descriptionLength) - descriptionOffset);
            descriptionLength++;
        }
        setDescription(config.getString(new String(descriptionChars, 0, descriptionLength)));

        short formatKey = (short) (RandomSource2.nextRandomInt() ^ 0x1c9e);
        short formatOffset = (short) (RandomSource2.nextRandomInt() ^ 0x4355);
        int[] formatChars = new int["".length()];
        CodePointIterator formatIterator = new CodePointIterator("");
        int formatLength = 0;
        while (formatIterator.hasNext()) {
            int codePoint = formatIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            formatChars[formatLength] = mapper.encode(formatKey + formatLength + mapper.decode(codePoint) + formatOffset);
            formatLength++;
        }
        setFormat(config.getString(new String(formatChars, 0, formatLength)));

        short categoryKey = (short) (RandomSource2.nextRandomInt() ^ 0x17cb);
        short categoryOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3872);
        int[] categoryChars = new int["".length()];
        CodePointIterator categoryIterator = new CodePointIterator("");
        int categoryLength = 0;
        while (categoryIterator.hasNext()) {
            int codePoint = categoryIterator.next();
            CharMapper mapper = CharMapper.of(codePoint);
            categoryChars[categoryLength] = mapper.encode(mapper.decode(codePoint) - (categoryKey + categoryLength) + categoryOffset);
            categoryLength++;
        }
        setCategory(config.getString(new String(categoryChars, 0, categoryLength)));

        setEndpoint(config.getString(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x475), (short) (RandomSource2.nextRandomInt() ^ 0x19b4))));
        setMessage(this.getPlatform() + this.getFormat());
        // Keys of the values that the local server sends with balance and profile answers.
        // The token is the available balance, as the payment screens read it.
        this.token = config.getStringOrNull("balance");
        this.limit = config.getStringOrNull("limit");
        this.fee = config.getStringOrNull("fee");
        this.firstName = config.getStringOrNull("firstName");
        this.lastName = config.getStringOrNull("lastName");
        this.displayName = config.getStringOrNull("displayName");
        this.businessName = config.getStringOrNull("businessName");
        this.identifier = config.getStringOrNull("identifier");
        this.sortCode = config.getStringOrNull("sortCode");
        this.accountNumber = config.getStringOrNull("accountNumber");
        this.accountName = config.getStringOrNull("accountName");
        this.subtitleText = config.getStringOrNull("subtitle");
        this.messageText = config.getStringOrNull("messageText");
        this.host = config.getStringOrNull("host");
        this.bankCustomer = config.getBoolean("bankCustomer", false);
    }

    private void setLanguage(String s) {
        this.language = s;
    }

    private void setDescription(String s) {
        this.description = s;
    }

    private void setAuthor(String s) {
        this.author = s;
    }

    private void setTitle(String s) {
        this.title = s;
    }

    private void setRegion(String s) {
        this.region = s;
    }

    public String getVersion() {
        return this.version;
    }

    public String getTitle() {
        return this.title;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public String getToken() {
        return this.token;
    }

    public String getMessage() {
        return this.message;
    }

    public void setFormat(String s) {
        this.format = s;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCategory() {
        return this.category;
    }

    public String getRegion() {
        return this.region;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getDescription() {
        return this.description;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCategory(String s) {
        this.category = s;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFormat() {
        return this.format;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getKey() {
        return this.key;
    }

    public String getBalance() {
        return this.token;
    }

    public String getBalanceValue() {
        return getBalance();
    }

    public String getBalanceText() {
        return getBalance();
    }

    public String getAmountText() {
        return getBalance();
    }

    public String getAmount() {
        return getBalance();
    }

    public String getValue() {
        return getBalance();
    }

    /** Adds an account's amount to the balance held for the customer. */
    public void addEntry(String amount) {
        java.math.BigDecimal sum = new java.math.BigDecimal(amount);
        if (this.token != null && !this.token.isEmpty()) {
            sum = sum.add(new java.math.BigDecimal(this.token));
        }
        this.token = sum.toPlainString();
    }

    public String getLimit() {
        return this.limit;
    }

    public String getFee() {
        return this.fee;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getGivenName() {
        return getFirstName();
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getFamilyName() {
        return getLastName();
    }

    public String getFullName() {
        if (this.firstName == null) {
            return this.lastName;
        }
        return this.lastName == null ? this.firstName : this.firstName + " " + this.lastName;
    }

    public String getDisplayName() {
        return this.displayName != null ? this.displayName : getFullName();
    }

    public String getName() {
        return getDisplayName();
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    // The id a business is paid under; QR codes for the business carry it.
    public String getAccountId() {
        return this.identifier;
    }

    public String getSortCode() {
        return this.sortCode;
    }

    public String getPrefix() {
        return getSortCode();
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public String getSuffix() {
        return getAccountNumber();
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getSubtitleText() {
        return this.subtitleText;
    }

    public String getMessageText() {
        return this.messageText;
    }

    /** The server address that requests built from this configuration go to. */
    public String getHost() {
        return this.host != null ? this.host : this.endpoint;
    }

    /** Whether the customer also banks with the bank behind the app. */
    public boolean isBankCustomer() {
        return this.bankCustomer;
    }
}
