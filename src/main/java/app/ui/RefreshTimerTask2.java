/*
 * A timer task that acts when its WebBridge is inactive but still holds a current request: it
 * removes that request's DownloadCache callback, disconnects, then sends status for it.
 */
package app.ui;

import java.util.TimerTask;

public class RefreshTimerTask2 extends TimerTask {

	public final WebBridge owner;

	public RefreshTimerTask2(WebBridge owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final boolean active = WebBridge.isActive(owner);
		if (!active && WebBridge.getCurrentRequest(owner) != null) {
			DownloadCache.getInstance().removeCallback(WebBridge.getCurrentRequest(owner));
			WebBridge.triggerDisconnect(owner);
			WebBridge.sendStatus(owner, WebBridge.getCurrentRequest(owner));
		}
	}
}
