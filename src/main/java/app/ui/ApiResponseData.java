/*
 * Holds six values read from a ConfigSource during construction: token, detail, message and label
 * as strings, and valid and flagged as booleans, each under a key computed at run time. A null
 * source leaves them all at Java defaults (null and false) but still stores the ItemTable. The
 * setters are public, so values can be overwritten after construction.
 */
package app.ui;

public class ApiResponseData {
	private boolean flagged;
	private String token;
	private String label;
	private boolean valid;
	private String message;
	private String detail;

	public final ItemTable provider;
	public ApiResponseData(ItemTable provider1, ConfigSource locator) {
		provider = provider1;
		// The early return stores provider but skips every lookup, so all getters then return null
		// or false.
		if(locator == null) {
			return;
		}
		setToken(locator.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x22f2))));
		setDetail(locator.getString(StringDecryptor.decryptWithKey("", (short) (RandomSource2.nextRandomInt() ^ 0x544e))));
		setValid(locator.getBoolean(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffec2a))));
		// decode the obfuscated message key
		short order = (short) (RandomSource2.nextRandomInt() ^ 0x5de0);
		short destination = (short) (RandomSource2.nextRandomInt() ^ 0x156);
		int[] codes = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
			// Each unit's key is its cipher key minus the sum of order and index, minus
			// destination.
			codes[index] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (order + index) - destination);
			index++;
		}
		setMessage(locator.getString(new String(codes, 0, index)));
		setLabel(locator.getString(StringDecryptor.decryptOffset("",
				(short) (SeedGenerator2.nextInt() ^ 0x6d88), (short) (SeedGenerator2.nextInt() ^ 0x4d70))));
		// decode the obfuscated flag key
		short order2 = (short) (SeedGenerator2.nextInt() ^ 0x18f7);
		short destination2 = (short) (SeedGenerator2.nextInt() ^ 0x6ff2);
		int[] codes2 = new int["".length()];
		CharReader reader2 = new CharReader("");
		int index2 = 0;
		while (reader2.hasNext()) {
			int codePoint = reader2.nextCodePoint();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
			// Same scheme as the message key, except destination2 is added rather than subtracted.
			codes2[index2] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (order2 + index2) + destination2);
			index2++;
		}
		setFlagged(locator.getBoolean(new String(codes2, 0, index2)));
	}
	public String getDetail() {
		return detail;
	}
	public void setFlagged(boolean flagged) {

		this.flagged = flagged;
	}
	public String getMessage() {
		return message;
	}
	public boolean isValid() {
		return valid;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public boolean isFlagged() {
		return flagged;
	}
	public void setValid(boolean valid) {
		this.valid = valid;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getToken() {
		return token;
	}
}
