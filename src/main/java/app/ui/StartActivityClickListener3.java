/*
 * Dialog button handler that builds a data intent with AppUtils2.makeDataIntent, from the
 * activity's context and a string from StringDecryptor, and starts it from the
 * NonVerifyLvcActivity; the button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class StartActivityClickListener3 implements DialogInterface.OnClickListener {
    public final NonVerifyLvcActivity activity;

    public StartActivityClickListener3(NonVerifyLvcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = AppUtils2.makeDataIntent(NonVerifyLvcActivity.contextOf(this.activity), StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9ff8)));
        this.activity.startActivity(intent);
    }
}
