/*
 * Filters contacts off the main thread and then shows them. doInBackground asks the owner's
 * contacts helper for contacts matching the owner's phone regex and stores the list on the owner.
 * onPostExecute logs the country code, hides the owner's loading indicator and, unless the task
 * was cancelled, shows the stored list.
 */
package app.ui;

import android.os.AsyncTask;

import ut.ContactsState;

public class SaveTask extends AsyncTask<Object, Void, Void> {

	public final ContactsState owner;

	private SaveTask (ContactsState owner){
		this.owner = owner;
	}

	/**
	 * The watcher argument is ignored; only the owner is kept.
	 */
	public SaveTask(ContactsState owner, FirstNameWatcher watcher) {
		this( owner );
	}

	@Override
	protected Void doInBackground(Object... params) {
		ContactsState.setFilteredContacts(owner, ContactsState.getContactsHelper(owner).getContactsByFilter( ContactsState.getPhoneRegex( owner )));
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		String countryCode = ContactsState.getCountryCode(owner);
		// decode the log tag
		short key = (short) (SeedGenerator.seedInt() ^ 0xffffd02e);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int ch = cursor.nextChar();
			CharMapper mapper = CharMapper.forChar(ch);
			codes[count] = mapper.fromIndex(mapper.toIndex(ch) - (key + count));
			count++;
		}
		LogUtil.warning(new String(codes, 0, count), countryCode);
		owner.hideLoading();
		if(!isCancelled()) {
				ContactsState.showContactsFor(owner, ContactsState.getFilteredContacts(owner));
		}
	}
}
