package app.ui;

import android.os.AsyncTask;

import java.util.List;

public class ContactsLoadTask extends AsyncTask<Object, Void, List<Beneficiary>> {

	public final RequestSelectContactsActivity host;

	private ContactsLoadTask(RequestSelectContactsActivity host) {
	    super();
	    this.host = host;
    }

    public ContactsLoadTask(RequestSelectContactsActivity host, ShowcaseCallback showcaseCallback){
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
