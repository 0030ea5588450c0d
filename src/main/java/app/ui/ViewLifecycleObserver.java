/*
 * Registers itself with its owner view during construction, shows loading on pause, hides it on
 * resume, and does nothing on start.
 */
package app.ui;

public class ViewLifecycleObserver extends ActionHandler3 implements Startable14 {

	private ViewContract6 owner;
	
	public ViewLifecycleObserver(ViewContract6 owner) {
		super(null, owner)
		;
		(this.owner = owner)
			.attach(this);
	}

	@Override
	public void pause()
	{
		owner
			.showLoading();
	}
	
	@Override
	public void resume()
	{
		owner
			.hideLoading();
	}

	@Override
	public void start() {}
}
