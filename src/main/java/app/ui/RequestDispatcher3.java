/*
 * Relays transfer callbacks to a SettingsStore5 session and a ResponseCallbacks. On completion it
 * records the request, wraps the returned config in a ConfigReader, saves it, makes it the current
 * session and then reports it. A transfer request uploads and hands the result to onFailure.
 */
package app.ui;

public class RequestDispatcher3 implements TransferCallback2 {

	public final SettingsStore5 session;
	public final ResponseCallbacks callback;

	public RequestDispatcher3(final SettingsStore5 session, final ResponseCallbacks callback) {
		
		this.session = session;
		this.callback = callback;
	}

	@Override
	public void completeTransfer(final String authtoken, final boolean username, final ConfigSource infoJson) {

		SettingsStore5.requestStatic(this.session, StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ -25568),
				(short) (RandomSource.nextInt() ^ -16347)), username, (short) 0, infoJson);

		final ConfigReader sessionInfo = new ConfigReader(infoJson);

		// Saving comes before setSession, and both come before onResult, so the callback sees a
		// session that is already stored.
		SettingsStore5.saveSessionStatic(this.session, sessionInfo);
		SettingsStore5.setSession(this.session, sessionInfo);

		this.callback.onResult(sessionInfo);
	}

	@Override
	public void requestTransfer(final String signature, final ConfigSource account, final String authToken, final String username) {

		final ResultWrapper result = SettingsStore5.uploadAlt(this.session, signature, authToken, account, username);
		this.callback.onFailure(authToken, result);
	}
}
