/*
 * Adapts transfer callbacks to an account-setup presenter and a result listener. On completion it
 * records a cancel, builds a payment summary from the config as the presenter's current state,
 * saves that state and reports it to the listener's onError. On a transfer request it starts a
 * sign-up through the presenter and passes the resulting wrapper to onResult under the operated
 * value.
 */
package app.ui;

/**
 * {@code TransferCallback2} that passes transfer results from the presenter to a result listener.
 * 
 */
public class SessionController implements TransferCallback2 {

	public final ResultListener30 second;
	public final AccountSetupPresenter first;

	public SessionController(AccountSetupPresenter first, ResultListener30 second) {
		
		this.first = first;
		this.second = second;
	}

	@Override
	public void completeTransfer(String transferId, boolean receivedResult, ConfigSource config) {
		
		// The cancel is recorded with status 0 and the received flag before any state changes.
		AccountSetupPresenter.startCancel(
				first, StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x1992), (short) (RandomSource2.nextRandomInt() ^ 0x7410)), receivedResult, (short) 0, config);

		// The summary must be stored before the next two steps, since both read the current state
		// back.
		AccountSetupPresenter.setCurrentState(
				first, new PaymentSummary(config));
		
		AccountSetupPresenter presenter = first;
		AccountSetupPresenter.persistSessionFor(
				presenter, AccountSetupPresenter.getCurrentState(presenter));
		
		// Receives the state just persisted, so the listener and the stored session agree.
		second.onError(
				AccountSetupPresenter.getCurrentState(first));
	}

	@Override
	public void requestTransfer(String transferId, ConfigSource config
			, String operated, String refreshToken) {
		
		// The wrapper comes straight from the presenter's sign-up and is passed on unchanged.
		ResultWrapper response = 
				AccountSetupPresenter.startSignUp(
						first, transferId, operated,
						config, refreshToken);
		
		second.onResult(
				operated, response);
	}
}
