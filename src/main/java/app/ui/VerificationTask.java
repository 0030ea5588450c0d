/*
 * Presenter that requests profile data for a phone number and fills the view from the reply. The
 * constructor registers it with the view. start shows the session hint and then either asks the
 * session to update the profile or, when the number is blank, marks the screen loaded at once. The
 * loaded flag makes the first onResult hide the banner only once, and makes onError hide the
 * loader only after loading has happened.
 */
package app.ui;

public class VerificationTask extends ActionHandler3 implements Lifecycle6, ResponseListener5 {

	private ApiSession navigator;
	private AccountsView view;
	private String phoneNumber, sessionId;
	private boolean loaded;

	public VerificationTask(ApiSession m, AccountsView vu, String pn, String msg){
		super(m, vu);
		this.phoneNumber = pn;
		this.navigator = m;
		this.view = vu;
		this.sessionId = msg;
		view.setPresenter(this);
	}

	// The screen's retry button.
	@Override
	public void stop() {
		this.navigator.updateProfile(this, phoneNumber);
	}

	// The screen's "see more details" button.
	@Override
	public void pause(){
		view.clearInput();
	}

	@Override
	public void onResult(String key, ResultWrapper result) {
		if(!loaded){
			view.hideBanner();
			loaded = true;
		}
		handleResult2(key, result);
	}

	@Override
	public void onError(RegistrationModel registrationModel) {
		if(loaded){
			view.hideLoader();
		}
		view.refresh();
		view.showError(registrationModel.getToken());
		view.showSuccess(registrationModel.getMessage());
		view.showLabel(registrationModel.getSubtitle());
		view.showWarning(registrationModel.getHeadline());
		view.showInfo(registrationModel.getNextLabel());
		view.showItems(registrationModel.getItems());
	}

	@Override
	public void start(){
		view.showHint(sessionId);
		if(!AppUtils2.isBlank(phoneNumber)){
			navigator.updateProfile(this, phoneNumber);
		} else {
			view.hideBanner();
			loaded = true;
		}
	}
}
