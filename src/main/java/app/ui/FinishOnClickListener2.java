/*
 * Click handler that closes the effect preview screen and returns RESULT_CANCELED with an extra
 * holding the effect type resolved from the slider's current page.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class FinishOnClickListener2 implements View.OnClickListener {

    public final EffectPreviewActivity activity;

    public FinishOnClickListener2(EffectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        int effectType = EffectPreviewActivity.resolveEffectTypeStatic(activity, EffectPreviewActivity.getSlider(activity).getCurrentPage());
        intent.putExtra(StringDecryptor.decryptSingle("", (short) (RandomSource.nextInt() ^ 0xffffd3ef)), effectType);
        // The result must be set before finish() for the caller to receive it.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
