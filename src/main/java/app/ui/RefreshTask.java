/*
 * Loads all contacts off the UI thread into the activity's filtered list. On the UI thread it then
 * calls the activity's onLoading and shows that list.
 */
package app.ui;

import android.os.AsyncTask;

public class RefreshTask extends AsyncTask<Object, Void, Void> {
    public final ImportContactsActivity owner;

    private RefreshTask(ImportContactsActivity importContactsActivity) {
        this.owner = importContactsActivity;
    }

    /**
     * The SearchTextWatcher11 argument is ignored; only the activity is kept.
     */
    public RefreshTask(ImportContactsActivity importContactsActivity, SearchTextWatcher11 searchTextWatcher) {
        this(importContactsActivity);
    }

    @Override
    protected Void doInBackground(Object... conf) {
        try {
            ImportContactsActivity importContactsActivity = this.owner;
            ImportContactsActivity.setFilteredContacts(importContactsActivity, ImportContactsActivity.getContactHelper(importContactsActivity).loadAllContacts());
        } catch (SecurityException e) {
            LogUtil.reportException(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        // Runs before the list is shown, on the UI thread, as onPostExecute always is.
        this.owner.onLoading();
        ImportContactsActivity importContactsActivity = this.owner;
        ImportContactsActivity.showContactsOf(importContactsActivity, ImportContactsActivity.getFilteredContacts(importContactsActivity));
    }
}
