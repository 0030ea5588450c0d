/*
 * Adapter that turns transfer callbacks into BrowserCallback calls, converting ConfigSource values
 * to strings.
 */
package app.ui;

public class EventForwarder implements TransferCallback2 {

	public final BrowserCallback listener;

	public final EmptyChannel bridge;

	public EventForwarder(EmptyChannel bridge, BrowserCallback listener) {
		this.bridge = bridge;
		this.listener = listener;
	}

	@Override
	public void completeTransfer(String transactionId, boolean success,
			ConfigSource remarks) {
		// remarks is converted with toString directly, so it has to be non-null; currencyCode,
		// below, is checked for null instead.
		this.listener.onTransferComplete(transactionId, success, remarks.toString());
	}

	@Override
	public void requestTransfer(String amount, ConfigSource currencyCode,
			String fromId, String toId) {
		// A null currency code is passed on as an empty string.
		if (currencyCode != null) {
			this.listener.onTransferRequest(amount, currencyCode.toString(), fromId, toId);
		} else {
			String currency = "";
			this.listener.onTransferRequest(amount, currency, fromId, toId);
		}
	}

}
