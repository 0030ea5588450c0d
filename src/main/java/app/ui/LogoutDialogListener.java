package app.ui;

import android.content.DialogInterface;

public class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final BaseSettingsActivity owner;

    public LogoutDialogListener(BaseSettingsActivity baseSettingsActivity) {
        this.owner = baseSettingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseSettingsActivity.setStoredValue(this.owner, StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffff71d), (short) (RandomSource.nextInt() ^ 0xfffff4a6)));
        this.owner.performLogout();
    }
}
