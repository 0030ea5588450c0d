/*
 * Dialog button listener that, whichever button is pressed, asks PreviewScreen to fetch preview
 * data for the owner's activity.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener13 implements DialogInterface.OnClickListener {
    public final DeleteImageClickListener owner;

    public DialogClickListener13(DeleteImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreviewScreen.fetchPreviewDataStatic(this.owner.activity);
    }
}
