/*
 * Loads beneficiaries for one id and hands them to a ShadowPermissionView. refreshLoading runs
 * first, getContactsAt runs on the worker thread, and showContacts receives the list together with
 * the cancelled state.
 */
package app.ui;

import android.os.AsyncTask;

import java.util.List;

public class LoadDataTask extends AsyncTask<Integer, Void, Void> {
	private final ShadowPermissionView callback;
	private List<Beneficiary> results;
	public LoadDataTask(ShadowPermissionView callback1) {
		super();
		this.callback = callback1;
	}
	@Override
	protected void onPostExecute(Void aBoolean) {
		super.onPostExecute(aBoolean);
		boolean cancelled = isCancelled();
		this.callback.showContacts(results, cancelled);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.callback.refreshLoading();
	}
	@Override
	protected Void doInBackground(Integer... id) {
		Integer id1 = id[0];
		results = this.callback.getContactsAt(id1);
		return null;
	}
}
