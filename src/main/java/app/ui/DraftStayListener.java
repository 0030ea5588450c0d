package app.ui;

import android.content.DialogInterface;

// "Stay" on the leave-draft question: close it and keep the draft page open.
public class DraftStayListener implements DialogInterface.OnClickListener {

    public final GivingHubActivity owner;

    public DraftStayListener(GivingHubActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
