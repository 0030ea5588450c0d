/*
 * Reads four values from a ConfigSource once, in its constructor, and exposes them read-only. Two
 * booleans come from getBoolean and two strings from getString, each under a key built at runtime.
 * The private setters are the only writers, so the object does not change after construction.
 */
package app.ui;

public class SettingsState {
	private boolean enabled;
	private boolean visible;
	private String name;
	private String token;
	
	public SettingsState(ConfigSource setting) {
		short enabledKey = (short) (RandomSource.nextInt() ^ 0xffffe526);
		short enabledOffset = (short) (RandomSource.nextInt() ^ 0xffffbb40);
		// Each key is built by passing every code from a CharCursor through its CharCodec with a
		// key, the running index and an offset.
		int[] enabledCodes = new int["".length()];
		CharCursor enabledCursor = new CharCursor("");
		int enabledCount = 0;
		while (enabledCursor.hasNext()) {
			int code = enabledCursor.next();
			CharCodec codec = CharCodec.of(code);
			enabledCodes[enabledCount] = codec.encode(codec.decode(code) - (enabledKey + enabledCount) + enabledOffset);
			enabledCount++;
		}
		setEnabled(setting.getBoolean(new String(enabledCodes, 0, enabledCount)));
		short visibleKey = (short) (SeedGenerator2.nextInt() ^ 0x31e9);
		short visibleOffset = (short) (SeedGenerator2.nextInt() ^ 0x55fe);
		int[] visibleCodes = new int["".length()];
		CharCursor visibleCursor = new CharCursor("");
		int visibleCount = 0;
		while (visibleCursor.hasNext()) {
			int code = visibleCursor.next();
			CharCodec codec = CharCodec.of(code);
			visibleCodes[visibleCount] = codec.encode(visibleKey + visibleCount + codec.decode(code) - visibleOffset);
			visibleCount++;
		}
		setVisible(setting.getBoolean(new String(visibleCodes, 0, visibleCount)));
		// The token key adds a single key three times plus the index, with no separate offset.
		short tokenKey = (short) (SeedGenerator.seedInt() ^ 0xffffb694);
		int[] tokenCodes = new int["".length()];
		CharCursor tokenCursor = new CharCursor("");
		int tokenCount = 0;
		while (tokenCursor.hasNext()) {
			int code = tokenCursor.next();
			CharCodec codec = CharCodec.of(code);
			tokenCodes[tokenCount] = codec.encode(codec.decode(code) - (tokenKey + tokenKey + tokenKey + tokenCount));
			tokenCount++;
		}
		setToken(setting.getString(new String(tokenCodes, 0, tokenCount)));
		// The name key comes from a single helper call rather than an inline loop.
		setName(setting.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff9361))));
	}

	private void setName(String encodedToDecode1) {
		this.name = encodedToDecode1;
	}

	private void setToken(String encodedToDecode2) {
		this.token = encodedToDecode2;
	}

	private void setVisible(boolean encodedToDecode3) {
		this.visible = encodedToDecode3;
	}

	private void setEnabled(boolean encodedToDecode4) {
		this.enabled = encodedToDecode4;
	}

	public String getName() {
		return name;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public String getToken() {
		return token;
	}
	
}
