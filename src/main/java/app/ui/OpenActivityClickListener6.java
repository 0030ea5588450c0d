/*
 * Dialog button handler that opens SelectCurrencyActivity from the held UbiquitousSearchActivity
 * whichever button was pressed, and does not dismiss the dialog itself.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class OpenActivityClickListener6 implements DialogInterface.OnClickListener {

	public final UbiquitousSearchActivity activity;

	public OpenActivityClickListener6(UbiquitousSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, SelectCurrencyActivity.class);
		activity.startActivity(intent);
	}
}
