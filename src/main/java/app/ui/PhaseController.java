/*
 * Drives a verification screen through its view and picks the first visible phase from the state
 * given at construction. start shows the resend button, then either a loading phase or a keyboard
 * input phase, with text taken from config. The remaining callbacks map progress, error and retry
 * events onto view calls.
 */
package app.ui;

public class PhaseController extends ActionHandler3 implements ScreenContract2 {

	private final VerificationView2 controller;
	private final SharedInstance5 config;
	private static final int STATE_IDLE = 0;
	protected static final int DELAY_MS = 1500;
	protected ViewModel2 state;
	public PhaseController(VerificationView2 controller, SharedInstance5 config, ViewModel2 state) {
		super(config, controller);
		this.state = state;
		this.config = config;
		this.controller = controller;
		// Registers this controller as the view's listener, so view events reach the methods here.
		controller.setListener(this);
	}

	protected void enterFirstState() {
		controller.showLoading();
		controller.showMessage(config.getTexts().getLoadingText());
	}

	protected void enterSecondState() {
		controller.showKeyboard();
		controller.showMessage(config.getTexts().getInputText());
	}

	@Override
	public void start() {
		controller.showResendButton();
		// SECONDARY maps to enterFirstState and PRIMARY to enterSecondState. Any other state shows
		// only the resend button.
		switch (state) {
			case SECONDARY:
				enterFirstState();
				break;
			case PRIMARY:
				enterSecondState();
				break;
		}
	}

	@Override
	public void showProgress() {
		controller.hideKeyboard();
	}

	@Override
	public void hideProgress() {
		controller.hideLoading();
	}

	@Override
	public void showError(int durationMs) {
		// A positive duration clears the input; zero or a negative value re-enables it instead.
		if (durationMs > 0) {
			controller.clearInput();
		} else {
			controller.enableInput();
		}
	}

	@Override
	public void onRetry() {
		controller.hideLoading();
	}

	@Override
	public void dismissDialog() {
		// Dismissing passes the fixed DELAY_MS of 1500 to showErrorCode.
		controller.showErrorCode(DELAY_MS);
	}

}
