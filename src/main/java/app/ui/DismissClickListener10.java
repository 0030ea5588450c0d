package app.ui;

import android.content.DialogInterface;

public class DismissClickListener10 implements DialogInterface.OnClickListener {

    public final RemovePictureListener owner;

    public DismissClickListener10(RemovePictureListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfirmActivity.callFinishWithResult(owner.owner);
    }
}
