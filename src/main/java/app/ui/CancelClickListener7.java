package app.ui;

import android.content.DialogInterface;

public class CancelClickListener7 implements DialogInterface.OnClickListener {

    public final GivingHubActivity owner;
    public final FinishListener finishListener;

    public CancelClickListener7(GivingHubActivity owner, FinishListener finishListener) {
        this.owner = owner;
        this.finishListener = finishListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        finishListener.onFinished();
    }
}
