/*
 * Handles transfer callbacks for an ApiClient5. A completed transfer forwards its status, stores a
 * new Album built from the parser as the client's session, and passes the listener the parser
 * text, that session and a flag read from the parser. A requested transfer goes through the
 * client, and the listener gets its result.
 */
package app.ui;

public class Dispatcher implements TransferCallback2 {
	public final ApiClient5 client;

	public final ShowcaseListener listener;

	public Dispatcher(ApiClient5 client, ShowcaseListener l) {
		this.client = client;
		
		listener = l;
	}

	@Override
	public void completeTransfer(String id, boolean success,
			ConfigSource parser) {
		ApiClient5.forwardStatus(client,
				StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffccb8)), success,
				(short) 0, parser);
		// The session is replaced before it is read back, so the listener receives the Album built
		// from this parser.
		ApiClient5.setSession(client, new Album(parser));
		String text = parser.toString();
		Album session = ApiClient5.getSession(client);
		short key = (short) (SeedGenerator.seedInt() ^ 0xffffc060);
		int[] data = new int["".length()];
		CharReader charReader = new CharReader("");
		int idx = 0;
		while (charReader.hasNext()) {
			int code_point = charReader.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(code_point);
			data[idx] = unit.decodeChar(key + key + idx + unit.cipherKey(code_point));
			idx++;
		}
		// The flag is read from the parser under the key decoded just above.
		listener.onDataReady(text, session, parser
				.getBoolean(new String(data, 0, idx)));
	}

	@Override
	public void requestTransfer(String id, ConfigSource encryptedParams,
			String EncData, String body) {
		final ResultWrapper aep = ApiClient5.forwardRequest(
				this.client, id, EncData, encryptedParams, body);

		listener.onItemSelected(EncData, aep);
	}
}
