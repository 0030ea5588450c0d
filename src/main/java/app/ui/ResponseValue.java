/*
 * Holds one string read either from a JSON object or from a ConfigSource, each time under a key
 * decoded at run time.
 */
package app.ui;

import org.json.JSONObject;

public class ResponseValue {
	
	private String value;
	
	public ResponseValue(JSONObject data) {
		final char[] carriersKey = "".toCharArray();
		final short serviceNameIdx = (short) (RandomSource2.nextRandomInt() ^ 8726);
		final int[] decryptedChars = new int[carriersKey.length];
		final CharReader charReader = new CharReader(new String(carriersKey));
		int len = 0;
		while (charReader.hasNext()) {
			final int s = charReader.nextChar();
			final CodeUnitType chType = CodeUnitType.forCodePoint(s);
			decryptedChars[len] = chType.decodeChar(chType.cipherKey(s) + len + serviceNameIdx);
			len++;
		}
		// optString returns an empty string rather than null for a missing key, so this
		// constructor never stores null.
		this.setValue(data.optString(new String(decryptedChars, 0, len)));
	}
	
	public ResponseValue(ConfigSource config) {
		// Whatever ConfigSource.getString returns is stored unchanged.
		this.setValue(config.getString(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 7340))));
	}
	
	private void setValue(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
}
