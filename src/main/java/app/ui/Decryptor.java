/*
 * Turns a byte payload into text: the hex key given at construction is parsed and passed with the
 * payload to the shared session's transformBytes, and the result, read as a String, is cut at the
 * first marker and trimmed. A null payload returns null.
 */
package app.ui;

public class Decryptor implements ByteDecoder {

	private final String key;
	private final String label;
	private final int mode;

	public Decryptor(String key) {
		short seed = (short) (RandomSource.nextInt() ^ 0xffffe30d);
		int[] decoded = new int["4".length()];
		CharReader reader = new CharReader("4");
		int count = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharMapper mapper = CharMapper.of(ch);
			decoded[count] = mapper.toChar(mapper.toValue(ch) - (seed + count));
			count++;
		}
		this.label = new String(decoded, 0, count);
		this.mode = 0;
		this.key = key;
	}

	@Override
	public String decode(byte[] msg) {
		String message = null;
		if (msg != null) {
			String outputStr;
			byte[] selKey = Hex2.fromHexString(key);
			byte[] output = AppSession2.getInstance()
					.transformBytes(selKey, msg);
			String sb = new String(output);
			int indexPoint = sb.indexOf(StringDecryptor.decryptAdd("", (short) (SeedGenerator2.nextInt() ^ 0x397f)));
			outputStr = sb;
			// indexOf gives -1 when the marker is absent, so the text is then returned whole and
			// untrimmed.
			if (indexPoint > -1) {
				String data = sb.substring(0, indexPoint);
				outputStr = data.trim();
			}
			message = outputStr;
		}
		return message;
	}

}
