/*
 * Connects a ClientListener and a DataHandler. fetchHeaders wraps the query in a one-entry map and
 * keeps it. clearCache sends that kept map through the DataHandler, with this object as the
 * callback, and the callbacks are forwarded to the listener. fetchHeaders must run before
 * clearCache, or the request carries a null map.
 */
package app.ui;

import java.util.HashMap;

public class AddressRequestHandler implements HeaderSource, BrowserCallback {

	private ClientListener listener;
	private DataHandler client;
	private HashMap requestParams;

	public AddressRequestHandler(ClientListener incomingListener, DataHandler incomingClient) {
		listener = incomingListener;
		client = incomingClient;
	}

	@Override
	public void onTransferComplete(String queryId, boolean success, String errorCode) {
		// Only a query id that matches when compared ignoring case reconnects the listener and
		// removes the target named by errorCode.
		if (queryId.equalsIgnoreCase(StringDecryptor.decryptSubtract("",
                (short) (SeedGenerator2.nextInt() ^ 0x6597),
                (short) (SeedGenerator2.nextInt() ^ 0x3e9c)))) {
			listener.connect();
			listener.removeTarget(errorCode);
		}
	}

	@Override
	public HashMap fetchHeaders(String query) {
		requestParams = new HashMap();
		query = "" + query;
		requestParams.put(StringDecryptor.decryptShift("",
                (short) (SeedGenerator.seedInt() ^ 0xffff9703)), query);
		return requestParams;
	}

	@Override
	public void onTransferRequest(String requestId, String status, String title, String message) {
		listener.sendMessage(title, message);
	}

	@Override
	public void clearCache() {
		client.sendRequest(StringDecryptor.decryptAndOr("",
                (short) (RandomSource.nextInt() ^ 0xffffaf98)),
                requestParams, this);
	}

}
