/*
 * Binds a settings host to a presenter: it registers itself with the presenter on construction,
 * clears the host's session and data on timeout, and notifies the presenter when started.
 */
package app.ui;

public class ViewBinder extends ActionHandler3 implements Startable4{

	private ResultCallback50 presenter;
	private SettingsStore9 host15;

	public ViewBinder(SettingsStore9 host15, ResultCallback50 presenter) {
		super(host15, presenter);
		this.presenter = presenter;
		this.host15 = host15;
		// Registration happens after both fields are set, so callbacks from the presenter see a
		// fully built binder.
		presenter.register(this);
	}

	@Override
	public void onTimeout() {
		// The session is cleared before resetData is called.
		host15.clearSession();
		host15.resetData();
	}

	@Override
	public void start() {
		presenter.notifyDone();
	}

}
