/*
 * Task presenter that loads a page in its view, using a configured URL when none is given, and
 * passes status callbacks on to the view.
 */
package app.ui;

public class ConnectTask2 extends ActionHandler3 implements StatusListener2 {

	private SettingsView3 session;

	private ConfigStore5 settings;

	protected String url;

	protected boolean resumable;
	
	protected ConnectTask2(ConfigStore5 settings, SettingsView3 session, String url, boolean resumable) {
		super(settings, session);
		this.settings = settings;
		this.session = session;
		this.url = url;
		this.resumable = resumable;

		this.session.setPresenter(this);
	}

	@Override
	public void onStatus(int code, String status, String scheme) {
		session.showKeyboardStatus(resumable, scheme);
	}

    @Override
    public void start() {
    	// Resumable tasks refresh the view before the page loads.
    	if (this.resumable)
    		session.refresh();
    	
        // A blank url is replaced in the field itself, so later calls to start reuse the
        // configured value.
        if (AppUtils2.isBlank(url))
            url = this.settings.getConfigValue();
        
        session.loadPage(this.url, this.resumable);
    }

	
}
