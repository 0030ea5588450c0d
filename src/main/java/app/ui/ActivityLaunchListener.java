package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

// Confirming the keyboard dialog takes the user to the system screen where the keyboard is switched on.
public class ActivityLaunchListener implements DialogInterface.OnClickListener {
    public final KeyboardSettingsActivity host;

    public ActivityLaunchListener(KeyboardSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
    }
}
