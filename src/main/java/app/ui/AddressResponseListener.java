/*
 * Forwards TransferCallback2 events to static RequestManager2 retry methods using the stored
 * manager, then reports each outcome to the stored ResultCallback4.
 */
package app.ui;

public class AddressResponseListener implements TransferCallback2{

	public final RequestManager2 requestManager;
	public final ResultCallback4 callback;

	public AddressResponseListener(final RequestManager2 requestManager, final ResultCallback4 callback){
		this.requestManager = requestManager;
		this.callback = callback;
	}

	@Override
	public void completeTransfer(final String errorPrefix, final boolean second, final ConfigSource extractor) {
		// The flagged request is sent first, so onComplete runs only after that call returns.
		RequestManager2.sendFlaggedRequestRetry(requestManager, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x40e)), second, (short) 0, extractor);
		callback.onComplete();
	}

	@Override
	public void requestTransfer(final String key, final ConfigSource extractor, final String cTag, final String preErrorMsg) {
		final ResultWrapper result = RequestManager2.dispatchStringRequestRetry(requestManager, key, cTag, extractor, preErrorMsg);
		// The cTag is passed back with the result so the callback can tell concurrent requests
		// apart.
		callback.onResult(cTag, result);
	}
}
