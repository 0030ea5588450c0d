/*
 * When any button of the dialog is clicked, starts the activity whose intent AppUtils2 builds from
 * the host's context and business name.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogOkListener implements DialogInterface.OnClickListener {

	public final BusinessListActivity host;

	public DialogOkListener(BusinessListActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		host.startActivity(AppUtils2.makeDataIntent(BusinessListActivity.getContext(host), BusinessListActivity.getBusinessName(host)));
	}
}
