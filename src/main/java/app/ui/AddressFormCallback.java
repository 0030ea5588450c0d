/*
 * Passes transfer requests between a RequestManager2 form and an ActionCallback9 navigator.
 * requestTransfer dispatches the request through the form and gives the navigator the reference
 * with its response. completeTransfer sends a flagged request carrying the success flag and
 * response, then dismisses the navigator.
 */
package app.ui;

public class AddressFormCallback implements TransferCallback2 {
	public final RequestManager2 form;
	public final ActionCallback9 navigator;

	public AddressFormCallback(RequestManager2 form, ActionCallback9 navigator) {
		this.form = form;
		this.navigator = navigator;
	}

	@Override
	public void requestTransfer(String value, ConfigSource data, String reference, String template) {
		ResultWrapper response = RequestManager2.dispatchStringRequestAsync(form, value, reference, data, template);
		navigator.onResult(reference, response);
	}

	@Override
	public void completeTransfer(String reference, boolean successfulResponse, ConfigSource response) {
		RequestManager2.sendFlaggedRequest(form, StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffe2c8)), successfulResponse, (short)0, response);
		navigator.onDismiss();
	}
}
