/*
 * Dialog button handler that, whichever button was pressed, passes the activity held by the owning
 * RemoveImageClickListener2 to EffectPreviewActivity.callFinishWithResult.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener10 implements DialogInterface.OnClickListener {

    public final RemoveImageClickListener2 owner;

    public DismissClickListener10(RemoveImageClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EffectPreviewActivity.callFinishWithResult(owner.owner);
    }
}
