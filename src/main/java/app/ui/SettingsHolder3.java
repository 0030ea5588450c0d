/*
 * Splits a root ConfigSource into up to three sections. The first section is wrapped as a
 * ServerResponse, the second is kept raw for string lookups, and the third is wrapped as
 * AppSettings. A section whose entry is missing or is not a ConfigSource stays null, so
 * getPrimary, getTertiary and getValue can return null. The root object itself is kept as well.
 */
package app.ui;

public class SettingsHolder3 {
	private ServerResponse primary;
	private ConfigSource secondary;
	private AppSettings tertiary;
	private ConfigSource root;

	public SettingsHolder3(ConfigSource root) {
		String key;
		// decode the key of the primary section
		short primaryKey = (short) (SeedSource.nextInt() ^ 0x1b24);
		int[] decoded = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			decoded[length] = codec.fromValue(primaryKey + primaryKey + length + codec.toValue(codePoint));
			length++;
		}
		key = new String(decoded, 0, length);
		// Each section key is looked up in root, and only a ConfigSource value is accepted.
		if (root.get(key) != null && (root.get(key) instanceof ConfigSource)) {
			primary = new ServerResponse((ConfigSource) root.get(key));
		}
		// decode the key of the secondary section
		short secondaryKey = (short) (RandomSource.nextInt() ^ 0xffff9f03);
		short secondaryOffset = (short) (RandomSource.nextInt() ^ 0xfffff16f);
		int[] secondaryDecoded = new int["".length()];
		CodePointReader secondaryReader = new CodePointReader("");
		int secondaryLength = 0;
		while (secondaryReader.hasNext()) {
			int codePoint = secondaryReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			secondaryDecoded[secondaryLength] = codec.fromValue(codec.toValue(codePoint) - (secondaryKey + secondaryLength) - secondaryOffset);
			secondaryLength++;
		}
		key = new String(secondaryDecoded, 0, secondaryLength);
		if (root.get(key) != null && (root.get(key) instanceof ConfigSource)) {
			secondary = (ConfigSource) root.get(key);
		}
		key = StringDecryptor.decryptOffset("", (short) (SeedSource.nextInt() ^ 0x6b6e), (short) (SeedSource.nextInt() ^ 0x531f));
		if (root.get(key) != null && (root.get(key) instanceof ConfigSource)) {
			tertiary = new AppSettings((ConfigSource) root.get(key));
		}
		// root is stored only after all sections are read, and since setRoot is private it does
		// not change after construction, unlike primary, which setPrimary can replace.
		setRoot(root);
	}

	public void setPrimary(ServerResponse primary) {
		this.primary = primary;
	}

	public ServerResponse getPrimary() {
		return primary;
	}

	public AppSettings getTertiary() {
		return tertiary;
	}

	/**
	 * Returns null when the secondary section is absent or the lookup throws JsonException. A
	 * value that is not a String raises ClassCastException, which is not caught.
	 */
	public String getValue(String key) {
		try {
			if (secondary != null)
				return (String) secondary.get(key);
		} catch (JsonException jsonException) {
		}
		return null;
	}

	private void setRoot(ConfigSource root) {
		this.root = root;
	}

	public ConfigSource getRoot() {
		return root;
	}
}
