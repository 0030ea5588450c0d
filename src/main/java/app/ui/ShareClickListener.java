/*
 * Dialog button listener that, for any button, builds a data intent from the DialogHelper3's
 * context and a generated key, then starts it through that DialogHelper3.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class ShareClickListener implements DialogInterface.OnClickListener {

	public final DialogHelper3 activity;

	public ShareClickListener(final DialogHelper3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The key comes from decryptShift, seeded by a RandomSource int XORed with a constant and
		// cut to short.
		String key = StringDecryptor.decryptShift("",
				(short) (RandomSource.nextInt() ^ 0xfed9));

		final Intent intent = AppUtils2.makeDataIntent(
				DialogHelper3.getContext(activity), key);
		activity.startActivity(intent);
	}

}
