/*
 * Contract for a UI controller that can be started, reset, enabled, given progress and shown
 * messages.
 */
package app.ui;

public interface Controller {
	
	public void reset();
	
	public void setEnabled(Boolean enabled);
	
	public void showMessage(int type, int iconId, int messageId, String arg);
	
	public void start();
	
	public void setProgress(int progress);
}
