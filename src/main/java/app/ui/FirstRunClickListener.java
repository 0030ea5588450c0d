/*
 * Click listener that checks a boolean flag in private SharedPreferences. If the flag is unset, it
 * sets the flag and starts WhatsNewActivity for a result. Otherwise it calls the activity's
 * camera-permission request.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

/** Opens the first-run screen on the first click; later clicks go to the activity's own handler. **/
public class FirstRunClickListener implements View.OnClickListener {
	// Fields
	public final UbiquitousSearchActivity activity;

	// Ctors
	public FirstRunClickListener(UbiquitousSearchActivity activity) {
		this.activity = activity;
	}

	// Actions
	@Override
	public void onClick(View view) {
		String SHARED_PREFS = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x3a32));
		SharedPreferences sharedPrefs = activity.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
		String FIRST_RUN_FLAG = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffff2ce), (short) (RandomSource.nextInt() ^ 0xffff85f4));
		if (sharedPrefs.getBoolean(FIRST_RUN_FLAG, false) == false) {
			SharedPreferences.Editor editor = sharedPrefs.edit();
			// The flag is committed before the screen launches, and commit writes synchronously,
			// so any later click takes the else branch.
			editor.putBoolean(FIRST_RUN_FLAG, true);
			editor.commit();

			// Launch the first-run screen
			Intent intent = new Intent(activity, WhatsNewActivity.class);
			// The outcome returns to the activity's onActivityResult with request code 13.
			activity.startActivityForResult(intent, 13);
		}
		else {
			UbiquitousSearchActivity.requestCameraPermissionFor(activity);
		}
	}
}
