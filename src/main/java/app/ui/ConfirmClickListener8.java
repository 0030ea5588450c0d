package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener8 implements DialogInterface.OnClickListener {
	
	public final DeregisterActivity activity;

	public ConfirmClickListener8(DeregisterActivity deregisterActivity) {
		this.activity = deregisterActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DeregisterActivity.deregisterFrom(activity);
	}
}
