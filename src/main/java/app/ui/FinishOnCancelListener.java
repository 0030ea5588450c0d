/*
 * When a dialog is cancelled, logs a message and then closes the activity the listener was built
 * with.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    public final Context context;

    public FinishOnCancelListener(Context context2) {
        this.context = context2;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        // After logging, the context is cast to PayActivity and finished, so only a PayActivity
        // context works here.
        LogUtil.info(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x7f98), (short) (RandomSource2.nextRandomInt() ^ 0x1fbe)), StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffeaab)));
        ((PayActivity) this.context).finish();
    }
}
