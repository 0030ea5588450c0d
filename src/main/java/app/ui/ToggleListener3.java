/*
 * Callback that applies the outcome of a toggle change for a RegistrationPresenter2. clear resets
 * the data source, sets the toggle to the requested state and fires the view's enabled or disabled
 * hook. onResult also sets the toggle to that state, then reports a toggle error and forwards the
 * result to handleResult2.
 */
package app.ui;

public class ToggleListener3 implements ResultCallback18 {

	public final RegistrationPresenter2 presenter;
	public final boolean enable;
	public ToggleListener3(RegistrationPresenter2 presenter1, boolean enable1) {
		super();
		this.presenter = presenter1;
		this.enable = enable1;
	}

	@Override
	public void clear() {
		ApiClient2 mPresenter = RegistrationPresenter2.getDataSource(this.presenter);
		mPresenter.reset();

		ContractView dataSource = RegistrationPresenter2.getView(this.presenter);
		dataSource.setToggleChecked(this.enable);

		if (this.enable) {
			ContractView dataSource2 = RegistrationPresenter2.getView(this.presenter);
			dataSource2.onToggleEnabled();
		} else {
			ContractView dataSource2 = RegistrationPresenter2.getView(this.presenter);
			dataSource2.onToggleDisabled();
		}
	}

	@Override
	public void onResult(String data, ResultWrapper historyType) {
		ContractView presenter = RegistrationPresenter2.getView(this.presenter);
		presenter.setToggleChecked(this.enable);

		ContractView dataSource = RegistrationPresenter2.getView(this.presenter);
		dataSource.onToggleError();
		this.presenter.handleResult2(data, historyType);
	}
}
