/*
 * Presenter for a menu that registers itself with its StatementView on construction and maps
 * clicked row ids to actions in seekTo. The permission row clears errors and passes a
 * ServiceBridge2 holding this presenter to the ApiSession. Two rows set a status string on the
 * view, one shows the spinner, and any other id is ignored.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class SettingsMenuPresenter extends ActionHandler3 implements Player3 {
	private StatementView presenter;
	private ApiSession view;

	public SettingsMenuPresenter(ApiSession view, StatementView presenter) {
		super(view, presenter);
		this.view = view;
		this.presenter = presenter;
		presenter.setPresenter(this);
	}

	@Override
	public void start() {
		// Starting only hides the spinner; no data is requested here.
		presenter.hideSpinner();
	}

	@Override
	public void seekTo(int id) {
		switch (id) {
			case R.id.ll_permission_control:
				presenter.clearErrors();
				view.runWhenReady(new ServiceBridge2(this));
				break;
			case R.id.ll_payment_history:
				presenter.setStatus(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 8688)));
				break;
			case R.id.ll_perm_history:
				presenter.setStatus(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9dca)));
				break;
			case R.id.ll_manage_third_parties:
				presenter.showSpinner();
				break;
		}
	}

	/**
	 * Static accessor that exposes the private view to code outside the class.
	 */
	public static StatementView getPresenter(SettingsMenuPresenter settingsMenuPresenter) {
		return settingsMenuPresenter.presenter;
	}
}
