/*
 * Click handler on the settings screen that opens AuthorisedMerchantsActivity through an explicit
 * intent, using the settings activity as both context and starter.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class OpenActivityClickListener7 implements View.OnClickListener {

    public final SettingsActivity activity;

    public OpenActivityClickListener7(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AuthorisedMerchantsActivity.class);
        activity.startActivity(intent);
    }
}
