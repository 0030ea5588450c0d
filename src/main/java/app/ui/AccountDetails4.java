/*
 * Builds an account record from a ConfigSource by reading each field under a key name the
 * constructor assembles at runtime, then exposes the results through getters. Amount and minimum
 * arrive as strings and become BigDecimal values, with blank input turned into zero. The details
 * object is wrapped in an AmountPair, while limit and current balance come from a second nested
 * object. Every setter is private, so the values are fixed once construction ends.
 */
package app.ui;

import java.math.BigDecimal;

public class AccountDetails4 {
	private String name;
	private BigDecimal amount;
	private AmountPair details;
	private BigDecimal limit;
	private BigDecimal currentBalance;
	private String title;
	private boolean enabled;

	private BigDecimal minimum;

	private String label;

	private String reference;

	private String code;

	private boolean active;
	private boolean amountValid;

	/**
	 * Fields are read in a fixed order. A non-blank amount or minimum that is not a valid number
	 * makes the BigDecimal constructor throw NumberFormatException, which aborts construction.
	 */
	public AccountDetails4(ConfigSource json) {
		setEnabled(json.getBoolean(StringDecryptor.decryptXorMix("", (short) (MaskProvider.get() ^ 0xffffd902), (short) (MaskProvider.get() ^ 0xffffdfe0))));
		setName(json.getString(StringDecryptor.decryptAndXor("", (short) (SeedProvider.get() ^ 0xfffffb84))));
		setLabel(json.getString(StringDecryptor.decryptShift("", (short) (SeedProvider.get() ^ 0xffff8ac5))));
		// Builds the reference key name one code point at a time, lowering each value by twice
		// referenceKey plus its index, so the shift grows by one per position: at index 3 it is
		// 2*referenceKey + 3.
		short referenceKey = (short) (MaskProvider.get() ^ 0xffffc1c2);
		int[] referenceChars = new int["".length()];
		CodePointReader referenceReader = new CodePointReader("");
		int referenceLength = 0;
		while (referenceReader.hasNext()) {
			int codePoint = referenceReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			referenceChars[referenceLength] = codec.codePointOf(codec.valueOf(codePoint) - (referenceKey + referenceKey + referenceLength));
			referenceLength++;
		}
		setReference(json.getString(new String(referenceChars, 0, referenceLength)));
		// Unlike the reference loop, this one raises each value by codeKey plus the index.
		short codeKey = (short) (SaltProvider.get() ^ 0xe09);
		int[] codeChars = new int["".length()];
		CodePointReader codeReader = new CodePointReader("");
		int codeLength = 0;
		while (codeReader.hasNext()) {
			int codePoint = codeReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codeChars[codeLength] = codec.codePointOf(codeKey + codeLength + codec.valueOf(codePoint));
			codeLength++;
		}
		setCode(json.getString(new String(codeChars, 0, codeLength)));
		setAmount(json.getString(StringDecryptor.decryptMask("", (short) (SeedProvider.get() ^ 0xffffbff8))));
		// Raises each value by twice minimumKey plus the index.
		short minimumKey = (short) (OffsetProvider.get() ^ 0x54f3);
		int[] minimumChars = new int["".length()];
		CodePointReader minimumReader = new CodePointReader("");
		int minimumLength = 0;
		while (minimumReader.hasNext()) {
			int codePoint = minimumReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			minimumChars[minimumLength] = codec.codePointOf(minimumKey + minimumKey + minimumLength + codec.valueOf(codePoint));
			minimumLength++;
		}
		setMinimum(json.getString(new String(minimumChars, 0, minimumLength)));
		setTitle(json.getString(StringDecryptor.decryptAndOr("", (short) (SaltProvider.get() ^ 0x3e1e),
				(short) (SaltProvider.get() ^ 0x610e))));
		// Each value is raised by detailsKey, detailsOffset and the index together.
		short detailsKey = (short) (MaskProvider.get() ^ 0xffffa57c);
		short detailsOffset = (short) (MaskProvider.get() ^ 0xffff84cb);
		int[] detailsChars = new int["".length()];
		CodePointReader detailsReader = new CodePointReader("");
		int detailsLength = 0;
		while (detailsReader.hasNext()) {
			int codePoint = detailsReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			detailsChars[detailsLength] = codec.codePointOf(detailsKey + detailsLength + codec.valueOf(codePoint) + detailsOffset);
			detailsLength++;
		}
		setDetails(
				json.getObject(new String(detailsChars, 0, detailsLength))
		);
		// This is the only place active is set, and it is always false.
		setActive(false);
		ConfigSource objectValue = json.getObject(StringDecryptor.decryptXor("", (short) (SaltProvider.get() ^ 0x74b0), (short) (SaltProvider.get() ^ 0x353a)));
		// When the nested object is missing, limit and currentBalance stay null, so getLimit and
		// getBalance return null.
		if (objectValue != null) {
			setLimit(BigDecimal.valueOf(objectValue.TTL(StringDecryptor.decryptXorMix("", (short) (OffsetProvider.get() ^ 0x7672),
					(short) (OffsetProvider.get() ^ 0x6f89)))));
			// Lowers each value by three times balanceKey plus the index.
			short balanceKey = (short) (SaltProvider.get() ^ 0xb0a);
			int[] balanceChars = new int["".length()];
			CodePointReader balanceReader = new CodePointReader("");
			int balanceLength = 0;
			while (balanceReader.hasNext()) {
				int codePoint = balanceReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				balanceChars[balanceLength] = codec.codePointOf(codec.valueOf(codePoint) - (balanceKey + balanceKey + balanceKey + balanceLength));
				balanceLength++;
			}
			setCurrentBalance(BigDecimal.valueOf(objectValue.TTL(new String(balanceChars, 0, balanceLength))));
		}
	}

	private void setName(String name) {
		this.name = name;
	}

	private void setActive(boolean active) {
		this.active = active;
	}

	private void setLabel(String label) {
		this.label = label;
	}

	private void setTitle(String title) {
		this.title = title;
	}

	private void setDetails(ConfigSource details) {
		// A null object leaves details null rather than creating an empty AmountPair.
		if (details != null) {
			this.details = new AmountPair(details);
		}
	}

	private void setReference(String reference) {
		this.reference = reference;
	}

	private void setLimit(BigDecimal limit) {
		this.limit = limit;
	}

	/**
	 * Blank input gives zero, so a missing minimum looks the same as an explicit zero.
	 */
	private void setMinimum(String userDefinedMinimumAmount) {
		if (!AppUtils2.isBlank(userDefinedMinimumAmount)) {
			this.minimum = new BigDecimal(userDefinedMinimumAmount);
		} else {
			this.minimum = new BigDecimal(0);
		}
	}

	private void setCurrentBalance(BigDecimal currentBalance) {
		this.currentBalance = currentBalance;
	}

	private void setCode(String code) {
		this.code = code;
	}

	private void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * amountValid records whether a value was supplied, because a blank amount is also stored as
	 * zero.
	 */
	private void setAmount(String amount) {
		if (!AppUtils2.isBlank(amount)) {
			this.amount = new BigDecimal(amount);
			this.amountValid = true;
		} else {
			this.amount = new BigDecimal(0);
			this.amountValid = false;
		}
	}

	public String getName() {
		return name;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public AmountPair getDetails() {
		return details;
	}

	public BigDecimal getLimit() {
		return limit;
	}

	public BigDecimal getCurrentBalance() {
		return currentBalance;
	}

	public String getTitle() {
		return title;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * getAccountName and getDisplayName both return the same name field.
	 */
	public String getAccountName() {
		return getName();
	}

	public String getDisplayName() {
		return getName();
	}

	/**
	 * Same value as getCurrentBalance, which is null when the nested balance object was absent.
	 */
	public BigDecimal getBalance() {
		return getCurrentBalance();
	}
}
