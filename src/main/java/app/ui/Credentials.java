/*
 * Reads a username, password and token from a ConfigSource once, in the constructor, and exposes
 * them only through getters. The private setters are called nowhere else, so the values stay fixed
 * after construction. Each lookup key is rebuilt at runtime just before its lookup, either by the
 * inline loop or through a StringDecoder call.
 */
package app.ui;

public class Credentials {
	private String username;
	private String password;
	private String token;

	public Credentials(ConfigSource json) {
		// Key names are stored encoded and decoded at runtime.
		short s = (short) (KeyTable.seed() ^ 0xffff9a48);
		// The array is sized to the stored text's length, and only its first i entries are turned
		// into the key String below.
		int[] is = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int i = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			// Each output code is the input code plus three times s plus the position i, converted
			// back through the same codec that read it.
			is[i] = codec.toChar(s + s + s + i + codec.toCode(c));
			i++;
		}
		setUsername(json.getString(new String(is, 0, i)));
		setPassword(json.getString(StringDecoder.decode("", (short) (SaltSource.salt() ^ 0x79c2))));
		setToken(json.getString(StringDecoder.decipher("", (short) (MaskSource.mask() ^ 0xffffaee6))));
	}

	private void setToken(String token) {
		this.token = token;
	}

	private void setUsername(String username) {
		this.username = username;
	}

	private void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() { return password; }

	public String getToken() { return token; }

	public String getUsername() { return username; }
}
