package app.ui;

public class ConfigSettings {

	/**
	 * String to hold the title.
	 * CHECKSTYLE:OFF
	 */
	private String title;

	/**
	 * Boolean to indicate whether the configuration is expired or not.
	 */
	private boolean expired;

	/**
	 * Boolean to indicate whether the configuration is enabled or not.
	 */
	private boolean enabled;

	/**
	 * String to hold the name.
	 */
	private String name;

	/**
	 * String to hold the address.
	 */
	private String address;

	/**
	 * String to hold the email.
	 */
	private String email;

	/**
	 * String to hold the reference.
	 */
	private String reference;

	/**
	 * String to hold the URL.
	 */
	private String url;

	/**
	 * phone.
	 */
	private String phone;

	/**
	 * region.
	 */
	private String region;

	/**
	 * code.
	 */
	private String code;

	/**
	 * boolean active.
	 */
	private boolean active;

	/**
	 * token.
	 */
	private String token;

	/**
	 * retryCount.
	 */
	private int retryCount;

	/**
	 * accountNumber.
	 */
	private String accountNumber;

	/**
	 * sessionId.
	 */
	private String sessionId;


    /**
	 * Returns 'true' if configuration is enabled, 'false' otherwise.
	 *
	 * @return the enabled
	 */
    public boolean isEnabled() {
    	return enabled;
	}

	/**
	 * Returns 'true' if configuration is active, 'false' otherwise.
	 *
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Returns 'true' if configuration is expired, 'false' otherwise.
	 *
	 * @return the expired
	 */
	public boolean isExpired() {
		return expired;
	}

	/**
	 * Returns title.
	 *
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}


	/**
	 * Returns address.
	 *
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Returns email.
	 *
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Returns reference.
	 *
	 * @return the reference
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * Returns phone.
	 *
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * Returns region.
	 *
	 * @return the region
	 */
	public String getRegion() {
		return region;
	}

	/**
	 * Returns code.
	 *
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Returns token.
	 *
	 * @return the token
	 */
	public String getToken() {
		return token;
	}

	/**
	 * Returns URL.
	 *
	 * @return the URL
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Returns sessionId.
	 *
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Returns accountNumber.
	 *
	 * @return the accountNumber
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * Returns retryCount.
	 *
	 * @return the retryCount
	 */
	public int getRetryCount() {
		return retryCount;
	}

	/**
     * Setter to indicate whether the configuration is enabled or not.
     *
     * @param enable boolean value
     */
	public void setEnabled(boolean enable) {
		this.enabled = enable;
	}

	/**
     * Setter to indicate whether the configuration is active or not.
     *
     * @param active boolean value
     */
	public void setActive(boolean active) {
		this.active = active;

	}

	/**
     * Setter to indicate whether the configuration is expired or not.
     *
     * @param expired boolean value
     */
	public void setExpired(boolean expired) {
		this.expired = expired;

	}

	public void setReference(String reference) {
		this.reference = reference;

	}

	/**
	 * Setter for title.
	 *
	 * @param title String value
	 */
	public void setTitle(String title) {
		this.title = title;

	}

	/**
	 * Setter for name.
	 *
	 * @param name String value
	 */
	public void setName(String name) {
		this.name = name;

	}

	/**
	 * Setter for Address.
	 *
	 * @param address String value
	 */
	public void setAddress(String address) {
		this.address = address;

	}

	/**
	 * Setter for Email.
	 *
	 * @param email String value
	 */
	public void setEmail(String email) {
		this.email = email;

	}

	/**
	 * Setter for URL.
	 *
	 * @param url String value
	 */
	public void setUrl(String url) {
		this.url = url;

	}

	/**
	 * Setter for phone.
	 *
	 * @param phone String value
	 */
	public void setPhone(String phone) {
		this.phone = phone;

	}

	/**
	 * Setter for region.
	 *
	 * @param region String value
	 */
	public void setRegion(String region) {
		this.region = region;

	}

	/**
	 * Setter for code.
	 *
	 * @param code String value
	 */
	public void setCode(String code) {
		this.code = code;

	}

	/**
	 * Setter for token.
	 *
	 * @param token String value
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Setter for sessionId.
	 *
	 * @param sessionId String value
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Setter for accountNumber.
	 *
	 * @param accountNumber String value
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * Setter for retryCount.
	 *
	 * @param retryCount int value
	 */
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * Reads every value from the given source; the keys are decoded inline.
	 *
	 * @param successModel the source to read from
	 */
	public ConfigSettings(ConfigSource successModel) {

		setAccountNumber(successModel.getString(StringDecryptor.decryptMask("", (short) (MaskSeed.value() ^ 0x36c7), (short) (MaskSeed.value() ^ 0x6c53))));
		setRetryCount(successModel.getInt(StringDecryptor.decryptMix("", (short) (KeySeed.value() ^ 0xffffbe3c))));
		setSessionId(successModel.getString(StringDecryptor.decryptNull("", (short) (KeySeed.value() ^ 0xffffcdad))));

		short tokenMask = (short) (SaltSeed.value() ^ 0xffffc764);
		int[] tokenChars = new int["".length()];
		CodePointReader tokenReader = new CodePointReader("");
		int tokenLength = 0;
		while (tokenReader.hasNext()) {
			int codePoint = tokenReader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			tokenChars[tokenLength] = codec.encode(codec.decode(codePoint) - (tokenMask + tokenMask + tokenLength));
			tokenLength++;
		}
		setToken(successModel.getString(new String(tokenChars, 0, tokenLength)));

		setActive(successModel.getBoolean(StringDecryptor.decryptHashAnd("", (short) (MaskSeed.value() ^ 0x194a))));

		short enabledMask = (short) (ShiftSeed.value() ^ 0x65a1);
		int[] enabledChars = new int["".length()];
		CodePointReader enabledReader = new CodePointReader("");
		int enabledLength = 0;
		while (enabledReader.hasNext()) {
			int codePoint = enabledReader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			enabledChars[enabledLength] = codec.encode(codec.decode(codePoint) - (enabledMask + enabledLength));
			enabledLength++;
		}
		setEnabled(successModel.getBoolean(new String(enabledChars, 0, enabledLength)));

		short expiredMask = (short) (ShiftSeed.value() ^ 0x1ea);
		int[] expiredChars = new int["".length()];
		CodePointReader expiredReader = new CodePointReader("");
		int expiredLength = 0;
		while (expiredReader.hasNext()) {
			int codePoint = expiredReader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			expiredChars[expiredLength] = codec.encode(expiredMask + expiredMask + expiredLength + codec.decode(codePoint));
			expiredLength++;
		}
		setExpired(successModel.getBoolean(new String(expiredChars, 0, expiredLength)));

		setTitle(successModel.getString(StringDecryptor.decryptSubtract("", (short) (ShiftSeed.value() ^ 0x80e), (short) (ShiftSeed.value() ^ 0x2349))));

		short nameMask = (short) (ShiftSeed.value() ^ 0x63ac);
		short nameOffset = (short) (ShiftSeed.value() ^ 0x6b3);
		int[] nameChars = new int["".length()];
		CodePointReader nameReader = new CodePointReader("");
		int nameLength = 0;
		while (nameReader.hasNext()) {
			int codePoint = nameReader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			nameChars[nameLength] = codec.encode(nameMask + nameLength + codec.decode(codePoint) + nameOffset);
			nameLength++;
		}
		setName(successModel.getString(new String(nameChars, 0, nameLength)));

		setAddress(successModel.getString(StringDecryptor.decryptOrAnd("", (short) (ShiftSeed.value() ^ 0x6bb3), (short) (ShiftSeed.value() ^ 0x3c43))));

		short emailMask = (short) (MaskSeed.value() ^ 0x57c5);
		short emailOffset = (short) (MaskSeed.value() ^ 0x73ad);
		int[] emailChars = new int["".length()];
		CodePointReader emailReader = new CodePointReader("");
		int emailLength = 0;
		while (emailReader.hasNext()) {
			int codePoint = emailReader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			emailChars[emailLength] = codec.encode(emailMask + emailLength + codec.decode(codePoint) - emailOffset);
			emailLength++;
		}
		setEmail(successModel.getString(new String(emailChars, 0, emailLength)));

		setUrl(successModel.getString(StringDecryptor.decryptMix("", (short) (ShiftSeed.value() ^ 0x3368))));

		short codeMask = (short) (KeySeed.value() ^ 0xffff9901);
		int[] codeChars = new int["".length()];
		CodePointReader codeReader = new CodePointReader("");
		int codeLength = 0;
		while (codeReader.hasNext()) {
			int codePoint = codeReader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			codeChars[codeLength] = codec.encode(codeMask + codeMask + codeMask + codeLength + codec.decode(codePoint));
			codeLength++;
		}
		setCode(successModel.getString(new String(codeChars, 0, codeLength)));

		short referenceMask = (short) (MaskSeed.value() ^ 0x6add);
		int[] referenceChars = new int["".length()];
		CodePointReader referenceReader = new CodePointReader("");
		int referenceLength = 0;
		while (referenceReader.hasNext()) {
			int codePoint = referenceReader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			referenceChars[referenceLength] = codec.encode(codec.decode(codePoint) - (referenceMask + referenceMask + referenceLength));
			referenceLength++;
		}
		setReference(successModel.getString(new String(referenceChars, 0, referenceLength)));

		short phoneMask = (short) (ShiftSeed.value() ^ 0x7465);
		int[] phoneChars = new int["".length()];
		CodePointReader phoneReader = new CodePointReader("");
		int phoneLength = 0;
		while (phoneReader.hasNext()) {
			int codePoint = phoneReader.nextCodePoint();
			GlyphCodec codec = GlyphCodec.of(codePoint);
			phoneChars[phoneLength] = codec.encode(phoneMask + phoneLength + codec.decode(codePoint));
			phoneLength++;
		}
		setPhone(successModel.getString(new String(phoneChars, 0, phoneLength)));

		setRegion(successModel.getString(StringDecryptor.decryptHashMix("", (short) (MaskSeed.value() ^ 0x554d))));

	}
}
