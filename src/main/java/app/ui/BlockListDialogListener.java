package app.ui;

import android.content.DialogInterface;

// Closes the invalid-number alert and puts the cursor back in the number field for another try.
public class BlockListDialogListener implements DialogInterface.OnClickListener {
    public final BlockContactActivity host;

    public BlockListDialogListener(BlockContactActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BlockContactActivity.getContactInput(host).requestFocus();
    }
}
