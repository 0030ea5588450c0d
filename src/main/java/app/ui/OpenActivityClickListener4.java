/*
 * On a click, logs a warning whose tag and message are decoded at run time, then starts
 * BlockContactActivity from the settings activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class OpenActivityClickListener4 implements View.OnClickListener {

    public final SettingsActivity activity;

    public OpenActivityClickListener4(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BlockContactActivity.class);
        // The log call comes before startActivity, so it is written even if the launch throws.
        LogUtil.warning(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x4ff0)), StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffd5fb), (short) (RandomSource.nextInt() ^ 0xffff9c2c)));
        activity.startActivity(intent);
    }
}
