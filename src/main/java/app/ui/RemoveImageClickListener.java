/*
 * On a click, writes a log entry and has the EffectPreviewActivity show a dialog that asks about
 * removing the image. The dialog has Continue and Cancel labels, and its two listeners are each
 * given this listener.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class RemoveImageClickListener implements View.OnClickListener {

    public final EffectPreviewActivity activity;

    public RemoveImageClickListener(EffectPreviewActivity effectPreviewActivity) {
        this.activity = effectPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        // Both log arguments are decoded at run time from seed-derived offsets.
        LogUtil.info(StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 46206)), StringDecryptor.decryptAndOr("", (short)(RandomSource.nextInt() ^ 58162)));
        EffectPreviewActivity preview = activity;
        preview.showDialog(preview.getString(R.string.Continue), activity.getString(R.string.Cancel), activity.getString(R.string.ugcAdRemoveImageTitle), activity.getString(R.string.ugcAdRemoveImageMsg), true, new DialogClickListener18(this), new DialogNoOpListener(this));

    }

}
