/*
 * A dialog button handler that clears the pending-block flag on its BlockContactActivity through
 * the static setter, whatever the button index.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener19 implements DialogInterface.OnClickListener {
    public final BlockContactActivity owner;

    public DialogClickListener19(BlockContactActivity blockContactActivity) {
        this.owner = blockContactActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BlockContactActivity.setPendingBlock(this.owner, false);
    }
}
