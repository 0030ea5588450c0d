/*
 * Transfer callback bound to an ApiClient2 session. requestTransfer sends a tagged request and
 * passes the returned ResultWrapper to the callback under keyId. completeTransfer sends a flagged
 * request under a generated name, pings the session, and then calls onCancel on the callback.
 */
package app.ui;

public class SessionHandler2 implements TransferCallback2 {

	private final ResultCallback23 callback;
	private final ApiClient2 session;

	public SessionHandler2(final ApiClient2 session,
			final ResultCallback23 logoutCallback) {
		this.session = session;
		this.callback = logoutCallback;
	}

	@Override
	public void completeTransfer(final String key, final boolean quote,
			final ConfigSource json) {
		// The request name is built per character: cipher key minus (seedA plus index) plus seedB.
		short seedA = (short) (SeedGenerator.seedInt() ^ 0x9ac6);
		short seedB = (short) (SeedGenerator.seedInt() ^ 0xad45);

		int[] offset = new int["".length()];
		CharReader reader = new CharReader("");
		int offsetIndex = 0;

		int charCode;
		while (reader.hasNext()) {
			charCode = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charCode);
			int cipherKey = codeUnitType.cipherKey(charCode);

			int shiftedSeedKeyA = seedA + offsetIndex;
			offset[offsetIndex] = codeUnitType.decodeChar(cipherKey
					- shiftedSeedKeyA + seedB);
			offsetIndex += 1;
		}
		final String decoded = new String(offset, 0, offsetIndex);

		// The quote flag and json are passed through unchanged, together with a fixed short of 0.
		ApiClient2.sendFlagged(session, decoded, quote,
				(short) 0, json);

		ApiClient2.sendPing(session);

		// onCancel comes only after both the send and the ping.
		callback.onCancel();
	}

	@Override
	public void requestTransfer(final String key, final ConfigSource json,
			final String keyId, final String keyName) {
		final ResultWrapper value = ApiClient2.sendTagged(session,
				key, keyId, json, keyName);
		// The response goes to the callback unchanged, keyed by keyId rather than key.
		callback.onResult(keyId, value);

	}

}
