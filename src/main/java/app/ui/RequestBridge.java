/*
 * Adapts TransferCallback2 calls to a ResponseCallback5: completeTransfer wraps the given
 * ConfigSource in a new SessionConfig2 and reports it through onSuccess, while requestTransfer
 * passes its arguments to SessionManager.updateThird on the held client and reports the returned
 * wrapper, with r2, through onFailure.
 */
package app.ui;

public class RequestBridge implements TransferCallback2 {

	public final SessionManager client;
	public final ResponseCallback5 connector;

	public RequestBridge(SessionManager RESTClient, ResponseCallback5 connector) {
		this.client = RESTClient;
		this.connector = connector;
	}

	@Override
	public void completeTransfer(String endpoint, boolean r, ConfigSource config) {
		SessionConfig2 actualConfig = new SessionConfig2(config);
		connector.onSuccess(actualConfig);
	}

	@Override
	public void requestTransfer(String endpoint, ConfigSource c, String r2, String r1) {
		ResultWrapper wrapper = SessionManager.updateThird(client, endpoint, r2, c, r1);
		connector.onFailure(r2, wrapper);
	}

}
