/*
 * Compares two values on a background thread through the owner's presenter and reports the outcome
 * on the UI thread.
 */
package app.ui;

import android.os.AsyncTask;
import android.widget.Toast;

public class UploadTask extends AsyncTask<Object, Void, Boolean> {
    public final AccountStatementListActivity owner;
    public String result;

    private UploadTask(AccountStatementListActivity owner2) {
        this.owner = owner2;
    }

    /**
     * The listener argument is ignored.
     */
    public UploadTask(AccountStatementListActivity x0, TaskEventListener x1) {
        this(x0);
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // params needs at least two entries, and the second is also kept as text for
        // onPostExecute.
        Boolean retVal = Boolean.valueOf(AccountStatementListActivity.getPresenter(this.owner).areEqual(params[0], params[1]));
        this.result = params[1].toString();
        return retVal;
    }

    @Override
    protected void onPostExecute(Boolean flag) {
        super.onPostExecute(flag);
        // When the comparison is true, loading is hidden and the second value's text goes to the
        // presenter's showError; otherwise a long toast is shown.
        if (flag.booleanValue()) {
            this.owner.hideLoading();
            AccountStatementListActivity.getPresenter(this.owner).showError(this.result);
            return;
        }
        Toast.makeText(this.owner, StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x1b64), (short) (RandomSource2.nextRandomInt() ^ 0xd9c)), Toast.LENGTH_LONG).show();
    }
}
