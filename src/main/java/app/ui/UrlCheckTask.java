/*
 * Checks in the background whether a URL answers over HTTPS with status 200, then updates the
 * GiftAidDeclarationActivity host on the UI thread. On success it marks the address confirmed and
 * loads the host's base URL into its declaration view. On any other outcome it builds a failure
 * message that includes the last status code, passes it to WebRequestHandler, and marks the
 * address unconfirmed.
 */
package app.ui;

import android.os.AsyncTask;

import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class UrlCheckTask extends AsyncTask<String, Void, Boolean> {
    public final GiftAidDeclarationActivity host;
    /**
     * Set in doInBackground only for a non-200 response and read in onPostExecute. It stays 0 when
     * no response was received.
     */
    private int statusCode;

    public UrlCheckTask(GiftAidDeclarationActivity host) {
        this.host = host;
    }

    @Override
    protected Boolean doInBackground(String... uri) {
        String url = uri[0];
        Boolean result = false;

        // Null or blank input skips the request and returns false, leaving statusCode at 0.
        if (url != null && url.trim().length() > 0) {
            url = url.trim();
            URL obj = null;
            try {
                obj = new URL(url);
            } catch (MalformedURLException e) {
                LogUtil.reportException(e);
                // A malformed URL is reported and counts as a failed check.
                return result;
            }

            HttpsURLConnection con = null;

            try {
                LogUtil.info(GiftAidDeclarationActivity.screenNameOf(host),
                        StringDecryptor.decryptWithKey("", (short) (SeedProvider.nextSeed() ^ 0x2fc6)) + uri[0]);

                // Because of this cast, a plain http URL throws ClassCastException here, which the
                // catch below reports as a failed check.
                con = (HttpsURLConnection) obj.openConnection();
                // Only the connect step is bounded, at 5000 ms.
                con.setConnectTimeout(5000);
                con.connect();
                // getResponseCode sends the request and reads the status. Only exactly 200 passes,
                // so redirects and other 2xx codes count as failures.
                if (con.getResponseCode() == 200) {
                    result = true;
                    return result;
                } else {
                    String titleKey = GiftAidDeclarationActivity.currentScreenName(host);
                    // decode the obfuscated text character by character
                    short key = (short) (SeedProvider.nextSeed() ^ 0x6408);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        codes[count] = codec.fromCode(codec.toCode(c) - (key + count));
                        count++;
                    }
                    LogUtil.info(
                            titleKey,
                            new String(codes, 0, count) + con.getResponseCode()
                                    + StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x263f))
                                    + con.getResponseMessage());
                    // Kept so onPostExecute can append it to the failure message.
                    statusCode = con.getResponseCode();
                }
            } catch (Exception e) {
                LogUtil.reportException(e);
            } finally {
                // The connection is released on every path out of the try, including the early
                // return on 200.
                if (con != null) {
                    con.disconnect();
                }
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // A null result is treated as a failure.
        if (result != null && result) {
            host.onLoading();

            GiftAidDeclarationActivity.setAddressConfirmed(host, true);
            GiftAidDeclarationActivity.getDeclarationView(host).loadUrl(
                    GiftAidDeclarationActivity.getBaseUrl(host));
        } else {
            String messageStart = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x17e5), (short) (SeedGenerator2.nextInt() ^ 0x4f30)) + GiftAidDeclarationActivity.getBaseUrl(host);
            // decode the obfuscated text character by character
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffff37e);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffdcfd);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[count] = codec.fromCode(key + count + codec.toCode(c) + offset);
                count++;
            }
            // The message ends with statusCode, e.g. 404 after that response, or 0 when the
            // request never got one.
            String failureMsg = messageStart + new String(codes, 0, count)
                    + statusCode;
            new WebRequestHandler(host).putSavedCredentials(failureMsg, false, true);


            GiftAidDeclarationActivity.setAddressConfirmed(host, false);
            // Runs after the confirmed flag is cleared, so the refresh sees the unconfirmed state.
            GiftAidDeclarationActivity.refreshButtonState(host);
        }
    }
}
