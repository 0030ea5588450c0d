/*
 * Click handler that opens the passcode settings screen from the authorised merchants activity and
 * waits for its result under request code 111.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class ActivityStartClickListener implements View.OnClickListener {

    public final AuthorisedMerchantsActivity activity;
    public ActivityStartClickListener(AuthorisedMerchantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PasscodeSettingsActivity.class);
        activity.startActivityForResult(intent, 111);
    }
}
