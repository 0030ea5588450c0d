/*
 * On a click, starts OneTouchBusinessRegistrationActivity from the given SettingsActivity using an
 * explicit intent with no extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class LaunchClickListener3 implements View.OnClickListener {
    public final SettingsActivity settingsActivity;

    public LaunchClickListener3(SettingsActivity settingsActivity2) {
        this.settingsActivity = settingsActivity2;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.settingsActivity, OneTouchBusinessRegistrationActivity.class);
        this.settingsActivity.startActivity(intent);
    }
}
