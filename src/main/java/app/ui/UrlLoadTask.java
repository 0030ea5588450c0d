/*
 * Checks a URL on a background thread and then updates a HelpActivity2 screen with the result.
 * doInBackground connects to the first argument, stores the URL, a non-200 code or an exception
 * message in fields, disconnects, and returns true only for a 200 reply. onPostExecute reads those
 * fields on the UI thread. On success it loads the URL into the owner's web view. Otherwise it
 * shows the error view and sends a failure message, built from the stored fields, through one of
 * the owner's relays.
 */
package app.ui;

import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlLoadTask extends AsyncTask<String, String, Boolean> {
    /**
     * url and errorMessage start empty, so the failure messages can always concatenate them even
     * when no step set them.
     */
    public String url = "";
    public String errorMessage = "";
    /**
     * Set only when the reply is not 200; after a 200 reply it stays 0.
     */
    public int responseCode;
    /**
     * Stays null when the URL is malformed or openConnection throws. onPostExecute uses null to
     * pick the branch that reports errorMessage instead of a response.
     */
    public HttpURLConnection connection = null;
    public final HelpActivity2 owner;

    private UrlLoadTask(HelpActivity2 owner) {
        this.owner = owner;
    }

    /**
     * The marker argument is ignored, and the constructor just delegates to the private one.
     */
    public UrlLoadTask(HelpActivity2 owner, AccessMarker marker) {
        this(owner);
    }

    @Override
    protected Boolean doInBackground(String... str) {
        // decode the log tag
        short tagKey = (short) (MaskProvider.value() ^ 0xffffe31e);
        short tagOffset = (short) (MaskProvider.value() ^ 0xffffab8c);
        // A string has no more code points than chars, so sizing the array by length() keeps
        // tagLength within bounds.
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            tagChars[tagLength] = mapper.fromValue(tagKey + tagLength + mapper.toValue(codePoint) + tagOffset);
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        // Starts true and is cleared only when the server answers with a code other than 200.
        boolean success = true;
        try {
            // new URL is the only call the outer catch can see, because the inner catch handles
            // every other Exception. A malformed URL therefore records the message and the URL,
            // and no connection exists.
            URL url2 = new URL(str[0]);
            try {
                // The URL is recorded before connecting so that every failure path can report it.
                this.url = str[0];
                StringBuilder sb = new StringBuilder();
                short shift = (short) (SeedProvider.value() ^ 0xffffef11);
                short offset = (short) (SeedProvider.value() ^ 0xffff89f3);
                int[] chars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    chars[i] = mapper.fromValue(mapper.toValue(codePoint) - (shift + i) + offset);
                    i++;
                }
                LogUtil.debug(tag, sb.append(new String(chars, 0, i)).append(str[0]).toString());
                this.connection = (HttpURLConnection) url2.openConnection();
                // Connecting must finish within 2000 ms. A timeout throws, is caught below, and
                // makes the task return false.
                this.connection.setConnectTimeout(2000);
                this.connection.connect();
                // For example, a 404 reply sets success to false and responseCode to 404. A 200
                // reply leaves both unchanged.
                if (this.connection.getResponseCode() != 200) {
                    success = false;
                    this.responseCode = this.connection.getResponseCode();
                }
                StringBuilder append = new StringBuilder().append(StringDecoder.decodeWithKeys("", (short) (SeedProvider.value() ^ 0xffffcdaa), (short) (SeedProvider.value() ^ 0xffffa1de))).append(this.connection.getResponseCode());
                LogUtil.debug(tag, append.append(StringDecoder.decodeWithIndex("", (short) (SaltProvider.value() ^ 0x65fa))).append(this.connection.getResponseMessage()).toString());
                // The connection is disconnected but not cleared, so onPostExecute still sees it
                // as non-null.
                if (this.connection != null) {
                    this.connection.disconnect();
                }
                return success;
            } catch (Exception e) {
                LogUtil.error(e);
                this.errorMessage = e.getMessage();
                if (this.connection != null) {
                    this.connection.disconnect();
                }
                return false;
            } catch (Throwable th) {
                if (this.connection != null) {
                    this.connection.disconnect();
                }
                throw th;
            }
        } catch (MalformedURLException e2) {
            LogUtil.error(e2);
            this.errorMessage = e2.getMessage();
            this.url = str[0];
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean bool) {
        // separator sits between the error text and the URL in every failure message.
        String separator = StringDecoder.decodeWithKey("", (short) (KeyProvider.value() ^ 0x3ac9));
        short prefixKey = (short) (KeyProvider.value() ^ 0xd8c);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            prefixChars[prefixLength] = mapper.fromValue(mapper.toValue(codePoint) - (prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        String prefix = new String(prefixChars, 0, prefixLength);
        short labelKey = (short) (KeyProvider.value() ^ 0x1f74);
        int[] labelChars = new int["".length()];
        CodePointReader labelReader = new CodePointReader("");
        int labelLength = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            labelChars[labelLength] = mapper.fromValue(labelKey + labelLength + mapper.toValue(codePoint));
            labelLength++;
        }
        String label = new String(labelChars, 0, labelLength);
        super.onPostExecute(bool);
        String resultMessage = StringDecoder.decodeWithOffset("", (short) (KeyProvider.value() ^ 0x3cb1)) + bool;
        short tagKey = (short) (SeedProvider.value() ^ 0xffffe82a);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            tagChars[tagLength] = mapper.fromValue(tagKey + tagKey + tagLength + mapper.toValue(codePoint));
            tagLength++;
        }
        LogUtil.info(new String(tagChars, 0, tagLength), resultMessage);
        // A null result counts as a failure just like false.
        if (bool == null || !bool.booleanValue()) {
            HelpActivity2.getProgressView(this.owner).setVisibility(View.GONE);
            HelpActivity2.getLoadingView(this.owner).setVisibility(View.GONE);
            HelpActivity2.getErrorView(this.owner).setVisibility(View.VISIBLE);
            // The message here is prefix, errorMessage, separator and URL. label is passed as both
            // trailing arguments, and this branch uses the relay holder rather than the relay
            // source.
            if (this.connection == null) {
                // no connection was opened, e.g. for a malformed URL
                HelpActivity2.getRelayHolder(this.owner).getRelay().send(prefix + this.errorMessage + separator + this.url, label, label);
                return;
            }
            // Reading the response message or code can throw IOException. The fallback message
            // then uses that exception's text in place of the response details.
            try {
                MessageRelay relay = HelpActivity2.getRelaySource(this.owner).getRelay();
                StringBuilder append = new StringBuilder().append(prefix).append(this.connection.getResponseMessage());
                short codeKey = (short) (MaskProvider.value() ^ 0xffffb6c1);
                short codeOffset = (short) (MaskProvider.value() ^ 0xffffe4ef);
                int[] codeChars = new int["".length()];
                CodePointReader codeReader = new CodePointReader("");
                int codeLength = 0;
                while (codeReader.hasNext()) {
                    int codePoint = codeReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    codeChars[codeLength] = mapper.fromValue(mapper.toValue(codePoint) - (codeKey + codeLength) - codeOffset);
                    codeLength++;
                }
                // The message layout is prefix, response message, a decoded string, response code,
                // separator, then the URL.
                relay.send(append.append(new String(codeChars, 0, codeLength)).append(this.connection.getResponseCode()).append(separator).append(this.url).toString(), label, label);
            } catch (IOException e) {
                HelpActivity2.getRelayHolder(this.owner).getRelay().send(prefix + e.getMessage() + separator + this.url, label, label);
                e.printStackTrace();
            }
        } else {
            // The URL stored by doInBackground is loaded only when the check succeeded.
            HelpActivity2.getWebView(this.owner).loadUrl(this.url);
        }
    }
}
