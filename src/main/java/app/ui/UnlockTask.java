/*
 * Loads all contacts on a background thread and stores them on the owner AmountKeyboardService.
 * onPreExecute shows the passcode panel and progress, and doInBackground loads the contacts.
 * onPostExecute then updates the contact adapter and recents, hides progress, and shows a long
 * toast if loading failed.
 */
package app.ui;

import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Imports contacts in the background
 */
public class UnlockTask extends AsyncTask<Object, Void, Void> {

    /**
     * Starts true and is cleared only by a SecurityException in doInBackground; onPostExecute
     * reads it on the main thread after the background step has finished.
     */
    private boolean succeeded = true;

    public final AmountKeyboardService owner;

    private UnlockTask(AmountKeyboardService owner) {
        this.owner = owner;
    }

    public UnlockTask(AmountKeyboardService owner, AccessTag tag) {
        this(owner);
    }

    @Override
    protected Void doInBackground(Object... params) {
        try {
            // Only a SecurityException is caught and reported here; any other exception passes out
            // of the background step.
            AmountKeyboardService.setContacts(owner, AmountKeyboardService.getAvatarLoader(owner).loadAllContacts());
        } catch (SecurityException secException) {
            succeeded = false;
            Logger2.reportException(secException);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // The adapter update also runs after a failure, using whatever contact list the owner
        // holds at that point.
        AmountKeyboardService.callUpdateContactAdapter(owner, AmountKeyboardService.getContacts(owner));
        AmountKeyboardService.refreshRecents(owner);
        AmountKeyboardService.hideProgressFor(owner);

        if (!succeeded) {
            short key = (short) (KeyProvider2.nextRandomInt() ^ 0x5dc4);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codes[count] = mapper.fromValue(key + count + mapper.toValue(codePoint));
                count++;
            }
            Toast.makeText(owner, new String(codes, 0, count), Toast.LENGTH_LONG).show();
        }
    }

    // onPreExecute method
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The splash panel covers the keyboard while the contacts load.
        AmountKeyboardService.callSetPasscodeVisible(owner, true);
        AmountKeyboardService.showProgressFor(owner, false);
    }

}
