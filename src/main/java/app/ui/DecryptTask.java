/*
 * Runs a key check off the main thread and hands the boolean outcome to a ToggleListener on the
 * main thread.
 */
package app.ui;

import android.os.AsyncTask;

import java.util.HashMap;

public class DecryptTask extends AsyncTask<String, String, Boolean> {

    private ToggleListener listener;
    private TransferCallback5 crypto;
    private HashMap params;
    private StringBuffer buffer;

    public DecryptTask(ToggleListener listener, TransferCallback5 crypto, HashMap params, StringBuffer buffer) {
        this.listener = listener;
        this.crypto = crypto;
        this.params = params;
        this.buffer = buffer;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The varargs passed to execute shadow the field and are not read; this.params is the
        // constructor's map. The first key is looked up in it with a computed key and cast to
        // char[], the second is the buffer's text at run time, and both are checked against the
        // shared session.
        return new TipController(crypto).verifyKeys(
                (char[])this.params.get(StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x78C))),
                buffer.toString().toCharArray(),
                SessionConfig3.getInstance().getSession()
        );
    }

    @Override
    public void onPostExecute(Boolean response) {
        super.onPostExecute(response);
        listener.onToggle(response);
    }
}
