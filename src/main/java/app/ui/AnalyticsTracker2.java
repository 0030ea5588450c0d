/*
 * Forwards each string it receives to TlsPlatform's logPlatform, with 4 and null as the other
 * arguments.
 */
package app.ui;

public final class AnalyticsTracker2 implements StringCallback2 {

	@Override
	public void onValue(String result) {
			TlsPlatform.get().logPlatform(4, result, null);
	}
}
