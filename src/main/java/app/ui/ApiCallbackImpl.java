/*
 * Adapts transfer callbacks onto a ConfigLoader3 handler and a ResponseListener8. completeTransfer
 * fetches by flag under a decoded key and then cancels the listener. requestTransfer fetches a
 * ResultWrapper by key and passes it, with the event JSON, to the listener.
 */
package app.ui;

public class ApiCallbackImpl implements TransferCallback2 {

	public final ConfigLoader3 handler;
	public final ResponseListener8 callback;
	public ApiCallbackImpl(ConfigLoader3 handler1, ResponseListener8 callback1) {
		super();
		this.handler = handler1;
		this.callback = callback1;
	}
	@Override
	public void completeTransfer(String data, boolean fieldOptions1, ConfigSource locator) {
		ConfigLoader3.fetchByFlag(handler, StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffc4ce), (short) (RandomSource.nextInt() ^ 0xffffc12f)), fieldOptions1, (short) 0, locator);
		callback.onCancel6();
	}
	@Override
	public void requestTransfer(String displayName, ConfigSource locator, String eventJsonInJson, String destination) {
		// The event JSON is both a fetch argument and the first argument handed to onResult.
		ResultWrapper callback1 = ConfigLoader3.fetchByKey(this.handler, displayName, eventJsonInJson, locator, destination);
		this.callback.onResult(eventJsonInJson, callback1);
	}
}
