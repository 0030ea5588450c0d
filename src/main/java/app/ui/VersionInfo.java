/*
 * Reads three strings from a ConfigSource at construction (version name, build number and package
 * name), each under a computed key. It exposes them through getters. The setters are private and
 * called only from the constructor, so the values never change afterwards.
 */
package app.ui;

public class VersionInfo {
	private String versionName;
	private String packageName;
	private String buildNumber;

	public VersionInfo(ConfigSource payLoader) {
		// Values are stored exactly as getValue returns them, with no check; the lookups run in
		// the order version, build, then package.
		setVersionName(payLoader.getValue(StringDecryptor.decryptAnd("", (short) (SeedGenerator2.nextInt() ^ 0x742f))));
		short key = (short) (SeedGenerator.seedInt() ^ 0xffff9767);
		short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffa65e);
		int[] ints = new int["".length()];
		CharReader reader = new CharReader("");
		int length = 0;
		while (reader.hasNext()) {
			final int codePoint = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
			int k = codeUnitType.cipherKey(codePoint);
			ints[length] = codeUnitType.decodeChar(k - (key + length) - key1);
			length++;
		}
		setBuildNumber(payLoader.getValue(new String(ints, 0, length)));
		setPackageName(payLoader.getValue(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x2b14), (short) (SeedGenerator2.nextInt() ^ 0x181a))));
	}

	private void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	private void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	private void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getBuildNumber() {
		return buildNumber;
	}

	public String getVersionName() {
		return versionName;
	}
}
