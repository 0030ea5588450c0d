package app.ui;

import android.os.AsyncTask;

import java.util.List;

public class ListLoadTask extends AsyncTask<Object, Void, List<Beneficiary>> {

	public final RequestSelectContactsActivity host;

	private ListLoadTask(RequestSelectContactsActivity host) {
	    super();
	    this.host = host;
    }

    public ListLoadTask(RequestSelectContactsActivity host, ShowcaseCallback showcaseCallback){
        this(host);
    }

	@Override
	protected List<Beneficiary> doInBackground(Object... args) {
		return new ContactLoader(host).getRecentContacts();
	}

	@Override
	protected void onPostExecute(List<Beneficiary> result) {
		RequestSelectContactsActivity.presenterOf(host).onContactsLoaded(isCancelled(), result);
	}

}
