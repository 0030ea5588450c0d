/*
 * Loads every contact from the owner's API client on a background thread. The resulting list is
 * handed to the owner's callback on the UI thread once loading finishes.
 */
package app.ui;

import android.os.AsyncTask;

import java.util.List;

public class LoadTask2 extends AsyncTask<Void, Void, List<Beneficiary>> {
    public final AsyncLoader owner;

    private LoadTask2(AsyncLoader owner) {
        this.owner = owner;
    }

    /**
     * The Placeholder40 argument is ignored; this constructor only delegates to the private one.
     */
    public LoadTask2(AsyncLoader owner, Placeholder40 placeholder40) {
        this(owner);
    }

    @Override
    protected List<Beneficiary> doInBackground(Void... voids) {
        return AsyncLoader.getApiClient(owner).getAllContacts();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(List<Beneficiary> referrals) {
        super.onPostExecute(referrals);
        AsyncLoader.getCallback(owner).onResult(referrals);
    }
}
