/*
 * Loads a contact list for ContactListActivity on a background thread and reports on the main
 * thread. onPreExecute shows a progress dialog. doInBackground picks a list from the activity's
 * image cache by pick mode and stores it back on the activity. onPostExecute hides the dialog,
 * chooses which failure message to show from the activity's account type, and then redraws the
 * rows. Preference keys, log tags and comparison values are built at run time by keyed character
 * loops.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class ContactSyncTask extends AsyncTask<Object, Void, Void> {
    /**
     * The activity whose fields this task reads and writes, always through its static accessors.
     */
    public final ContactListActivity host;

    private ContactSyncTask(ContactListActivity activity) {
        this.host = activity;
    }

    public ContactSyncTask(ContactListActivity activity, SearchTextWatcher9 onSyncProgressChange) {
        this(activity);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Opens a private SharedPreferences file whose name comes from StringDecryptor.decryptMix,
        // with a key mixed from RandomSource2.
        SharedPreferences prefs = this.host.getSharedPreferences(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3a52)), Context.MODE_PRIVATE);
        short prefKey = (short) (SeedGenerator.seedInt() ^ 0xffffbda6);
        int[] prefChars = new int["".length()];
        CharReader prefReader = new CharReader("");
        int prefLength = 0;
        // Builds the preference key one code point at a time. Each one is shifted by three times
        // prefKey, plus its position, plus its own cipherKey, before decodeChar maps it back.
        while (prefReader.hasNext()) {
            int codePoint = prefReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            prefChars[prefLength] = type.decodeChar(prefKey + prefKey + prefKey + prefLength + type.cipherKey(codePoint));
            prefLength++;
        }
        // Reads the flag with false as the default, so a missing entry counts as unset.
        boolean wifiOnly = prefs.getBoolean(new String(prefChars, 0, prefLength), false);
        String accountType = ContactListActivity.getAccountType(this.host);
        short tagKey = (short) (SeedGenerator.seedInt() ^ 0xfffff9b5);
        int[] tagChars = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            // Unlike the additive preference loop, the tag subtracts twice tagKey plus the
            // position from each cipherKey.
            tagChars[tagLength] = type.decodeChar(type.cipherKey(codePoint) - (tagKey + tagKey + tagLength));
            tagLength++;
        }
        LogUtil.warning(new String(tagChars, 0, tagLength), accountType);
        // The dialog is hidden before the cancellation check, so it closes whether or not the task
        // was cancelled.
        this.host.hideProgressDialog();
        // A cancelled task skips all messages and the row refresh.
        if (!isCancelled()) {
            // True when the account type matches the first comparison value. That case goes
            // straight to the generic snackbar.
            boolean isGenericFailure = ContactListActivity.getAccountType(this.host).equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x6813)));
            short tooBigKey = (short) (RandomSource2.nextRandomInt() ^ 0xf94);
            int[] tooBigChars = new int["".length()];
            CharReader tooBigReader = new CharReader("");
            int tooBigLength = 0;
            while (tooBigReader.hasNext()) {
                int codePoint = tooBigReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                tooBigChars[tooBigLength] = type.decodeChar(type.cipherKey(codePoint) - (tooBigKey + tooBigLength));
                tooBigLength++;
            }
            // Built once here because it is compared twice below: once to keep it out of the
            // conditional path, and once to trigger the too-big alert.
            String tooBigType = new String(tooBigChars, 0, tooBigLength);
            // The labelled block chooses between two outcomes. break showFailure skips the generic
            // snackbar, and falling through shows it.
            showFailure: {
                if (!isGenericFailure) {
                    String currentType = ContactListActivity.getAccountType(this.host);
                    short genericKey = (short) (SeedGenerator.seedInt() ^ 0xffff8b0b);
                    int[] genericChars = new int["".length()];
                    CharReader genericReader = new CharReader("");
                    int genericLength = 0;
                    while (genericReader.hasNext()) {
                        int codePoint = genericReader.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                        genericChars[genericLength] = type.decodeChar(genericKey + genericKey + genericLength + type.cipherKey(codePoint));
                        genericLength++;
                    }
                    // A type matching neither the generic value nor tooBigType leaves by the break
                    // and shows at most the wifi snackbar. The two matched types fall through to
                    // the generic snackbar.
                    if (!currentType.equalsIgnoreCase(new String(genericChars, 0, genericLength)) && !ContactListActivity.getAccountType(this.host).equalsIgnoreCase(tooBigType)) {
                        String failureType = ContactListActivity.getAccountType(this.host);
                        short wifiKey = (short) (RandomSource.nextInt() ^ 0xffffef21);
                        short wifiOffset = (short) (RandomSource.nextInt() ^ 0xffffdd61);
                        int[] wifiChars = new int["".length()];
                        CharReader wifiReader = new CharReader("");
                        int wifiLength = 0;
                        while (wifiReader.hasNext()) {
                            int codePoint = wifiReader.nextChar();
                            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                            wifiChars[wifiLength] = type.decodeChar(type.cipherKey(codePoint) - (wifiKey + wifiLength) - wifiOffset);
                            wifiLength++;
                        }
                        // The action snackbar appears only when the type matches this value and
                        // the stored flag is false. Any other type reaching this branch shows
                        // nothing.
                        if (failureType.equalsIgnoreCase(new String(wifiChars, 0, wifiLength)) && !wifiOnly) {
                            ContactListActivity activity = this.host;
                            ContactListActivity.triggerSnackbarAction(activity, activity.getString(R.string.contact_sync_failed_wifi), this.host.getString(R.string.contact_sync_failed_wifi_got_it));
                        }
                        break showFailure;
                    }
                }
                ContactListActivity activity = this.host;
                ContactListActivity.triggerSnackbar(activity, activity.getString(R.string.contact_sync_failed_generic));
                // After the generic snackbar, the too-big type also gets its alert.
                if (ContactListActivity.getAccountType(this.host).equalsIgnoreCase(tooBigType)) {
                    ContactListActivity.triggerTooBigAlert(this.host);
                }
            }
            // Runs on every non-cancelled outcome and redraws the rows with the list that
            // doInBackground stored.
            ContactListActivity activity = this.host;
            ContactListActivity.refreshRows(activity, ContactListActivity.getAllContacts(activity));
        }
    }

    /**
     * Runs off the main thread and only fills the activity's contact list. Any pick mode other
     * than 0, 1, 2, 4 or 5, including 3, stores a new empty list.
     */
    @Override // android.os.AsyncTask
    protected Void doInBackground(Object... params) {
        // Each pick mode loads the contacts of the loader's mode with the same number.
        if (ContactListActivity.getPickMode(this.host) == 0) {
            ContactListActivity activity = this.host;
            ContactListActivity.setAllContacts(activity, ContactListActivity.getImageCache(activity).getAllContacts());
        } else if (ContactListActivity.getPickMode(this.host) == 1) {
            ContactListActivity activity = this.host;
            ContactListActivity.setAllContacts(activity, ContactListActivity.getImageCache(activity).getFrequentContacts());
        } else if (ContactListActivity.getPickMode(this.host) == 2) {
            ContactListActivity activity = this.host;
            // Mode 2 filters the cached contacts by the activity's source tag.
            ContactListActivity.setAllContacts(activity, ContactListActivity.getImageCache(activity).getContactsByFilter(ContactListActivity.getSourceTag(this.host)));
        } else if (ContactListActivity.getPickMode(this.host) == 4) {
            ContactListActivity activity = this.host;
            ContactListActivity.setAllContacts(activity, ContactListActivity.getImageCache(activity).getFavorites());
        } else if (ContactListActivity.getPickMode(this.host) == 5) {
            ContactListActivity activity = this.host;
            ContactListActivity.setAllContacts(activity, ContactListActivity.getImageCache(activity).getRecentContacts());
        } else {
            ContactListActivity.setAllContacts(this.host, new ArrayList<>());
        }
        return null;
    }

    /**
     * Shows the progress dialog that onPostExecute later hides, with a message built by the loop
     * below, before doInBackground starts.
     */
    @Override // android.os.AsyncTask
    protected void onPreExecute() {
        super.onPreExecute();
        ContactListActivity activity = this.host;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x6071);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x519e);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            // Each code point is shifted by key, offset, its position and its own cipherKey.
            chars[length] = type.decodeChar(key + length + type.cipherKey(codePoint) + offset);
            length++;
        }
        activity.showProgressDialog("", new String(chars, 0, length), false);
    }
}
