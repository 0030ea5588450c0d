/*
 * When AmountKeyboardService reports the keyboard disabled, a click starts the launch activity of
 * a package whose name is decoded at run time; if the package manager returns no launch intent,
 * the click does nothing.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

public class LaunchAppClickListener implements View.OnClickListener {

	public final AmountKeyboardService activity;

	public LaunchAppClickListener(final AmountKeyboardService activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (AmountKeyboardService.isKeyboardDisabled(this.activity)) {
			final PackageManager manager = this.activity.getPackageManager();
			final String packageName = StringDecryptor.decryptAndOr("", (short) ((RandomSource.nextInt() ^ 0xffffd8dc)));
			final Intent i = manager.getLaunchIntentForPackage(packageName);
			if (i != null) {
				this.activity.startActivity(i);
			}
		}
	}
}
