/*
 * A lazily created singleton handler that builds strings by decoding characters with keys made
 * from RandomSource2 values mixed with constants. It also reads a cached attribute from the
 * inherited attributes map. decodeName uses its first decoded text as a lookup key through
 * getStringValue and decodes a second string when that lookup gives nothing usable.
 */
package app.ui;

public class ConfigStore4 extends BaseHandler {

	private static ConfigStore4 inst;

	public ConfigStore4() {
	}

	public static ConfigStore4 getInstance() {
		if (ConfigStore4.inst == null) {
			ConfigStore4.inst = new ConfigStore4();
		}
		return ConfigStore4.inst;
	}

	public String decodeName() {
		short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x3e0e);
		int[] data = new int["".length()];
		CharReader charReader = new CharReader("");
		int idx2 = 0;
		while (charReader.hasNext()) {
			int code_point = charReader.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(code_point);
			// Each output character depends on three times key2, its position and the character's
			// own cipher key, so equal characters decode differently at different indexes.
			data[idx2] = unit.decodeChar(key2 + key2 + key2 + idx2
					+ unit.cipherKey(code_point));
			idx2++;
		}

		String result = new String(data, 0, idx2);
		String return_str;
		// An empty stored value counts as missing and leads to the second decoding below.
		if ((return_str = this.getStringValue(result)) != null
				&& !return_str.equals("")) {
			return return_str;
		} else {
			
			short key = (short) (RandomSource2.nextRandomInt() ^ 0x386b);
			int[] data2 = new int["".length()];
			CharReader charReader2 = new CharReader("");
			int idx = 0;
			while (charReader2.hasNext()) {
				int code_point2 = charReader2.nextChar();
				CodeUnitType unit2 = CodeUnitType.forCodePoint(code_point2);
				data2[idx] = unit2.decodeChar(unit2.cipherKey(code_point2)
						- (key + key + idx));
				idx++;
			}
			return new String(data2, 0, idx);
		}
	}

	public String getCachedValue() {
		// The cast needs the attribute under the decoded key to be a String or absent, or it
		// throws ClassCastException.
		return (String) super.attributes
				.get(StringDecryptor.decryptMix("",
						(short) (SeedGenerator.seedInt() ^ 0xffffba2a)));
	}

	public String decodeLabel() {
		short key = (short) (RandomSource2.nextRandomInt() ^ 0xa21);
		short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x5600);
		int[] data = new int["".length()];
		CharReader charReader = new CharReader("");
		int idx = 0;
		while (charReader.hasNext()) {
			int code_point = charReader.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(code_point);
			// The offset here is key plus the position minus key2, unlike the other decoders in
			// this class.
			data[idx] = unit.decodeChar(key + idx
					+ unit.cipherKey(code_point) - key2);
			idx++;
		}
		return new String(data, 0, idx);
	}
}
