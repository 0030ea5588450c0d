/*
 * On click, logs a warning and then closes the held activity with RESULT_CANCELED and a result
 * intent holding the int 2220 under a key decoded at runtime, so the calling screen's
 * onActivityResult receives both the code and that extra.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class FinishWithResultClickListener implements View.OnClickListener {

    public final EffectPreviewActivity activity;

    public FinishWithResultClickListener(EffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String tag = StringDecryptor.decryptXorMask("", (short) (SeedGenerator2.nextInt() ^ 0x5eba));
        String message = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x4b82));
        LogUtil.warning(tag, message);
        Intent resultIntent = new Intent();
        String resultKey = StringDecryptor.decryptBitwiseSubOps("", (short) (RandomSource2.nextRandomInt() ^ 0x65fe));
        resultIntent.putExtra(resultKey, 2220);
        // The result must be set before finish so that it is delivered to the caller.
        activity.setResult(Activity.RESULT_CANCELED, resultIntent);
        activity.finish();
    }
}
