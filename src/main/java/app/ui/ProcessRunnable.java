/*
 * On run, looks up the ActionDispatcher2 for the stored CodeInputView and dispatches a string from
 * StringDecryptor together with that view and the SettingsData2.
 */
package app.ui;

public class ProcessRunnable implements Runnable {
	public final CodeInputView request;
	public final SettingsData2 callback;
	
	public ProcessRunnable(final CodeInputView request, final SettingsData2 callback) {
		this.request = request;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		final ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this.request);
		dispatcher.dispatch(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x139f)), this.request, this.callback);
	}
}
