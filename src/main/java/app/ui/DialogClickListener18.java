/*
 * Dialog button handler that, for any button, calls EffectPreviewActivity.callFinishWithResult on
 * the activity held by its RemoveImageClickListener.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener18 implements DialogInterface.OnClickListener {
    public final RemoveImageClickListener listener;

    public DialogClickListener18( RemoveImageClickListener owner ) {
        this.listener = owner;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        // The which argument is ignored, so every button gives the same result.
        EffectPreviewActivity.callFinishWithResult( this.listener.activity );
    }
}
