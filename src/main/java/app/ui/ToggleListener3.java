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
		UserPresenter mPresenter = RegistrationPresenter2.getDataSource(this.presenter);
		mPresenter.reset();

		RequestHandler2 dataSource = RegistrationPresenter2.getView(this.presenter);
		dataSource.setToggleChecked(this.enable);

		if (this.enable) {
			RequestHandler2 dataSource2 = RegistrationPresenter2.getView(this.presenter);
			dataSource2.onToggleEnabled();
		} else {
			RequestHandler2 dataSource2 = RegistrationPresenter2.getView(this.presenter);
			dataSource2.onToggleDisabled();
		}
	}

	@Override
	public void onResult(String data, ResultWrapper historyType) {
		RequestHandler2 presenter = RegistrationPresenter2.getView(this.presenter);
		boolean enable = this.enable;
		presenter.setToggleChecked(enable);

		RequestHandler2 dataSource = RegistrationPresenter2.getView(this.presenter);
		dataSource.onToggleError();
		this.presenter.handleResult2(data, historyType);
	}
}
