/*
 * On click, calls enablePicturesToggle with false on the settings screen. It then applies the
 * opposite of the pictures checkbox's current checked state as the new setting.
 */
package app.ui;

import android.view.View;

public class CheckBoxToggleListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public CheckBoxToggleListener(SettingsActivity sittingsActivity) {
        this.activity = sittingsActivity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.enablePicturesToggle(this.activity, false);
        SettingsActivity.applyPicturesEnabled(this.activity,!SettingsActivity.getPicturesCheckbox(this.activity).isChecked());
    }
}
