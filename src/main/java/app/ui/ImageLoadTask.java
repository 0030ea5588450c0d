/*
 * Downloads an image over HTTP on a background thread and checks its bytes against an expected
 * checksum. On a match it writes the bytes to a cache file named by cacheKey. The failed flag set
 * in doInBackground is read by onPostExecute on the UI thread. onPostExecute then either decodes
 * the cached file into the ImageView or shows a fallback drawable. A static token shared by all
 * instances records the last non-OK response code, or a device token after timeouts.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    private String url;
    /**
     * Expected hash of the downloaded bytes, compared by AppUtils.verifyHash. A mismatch marks the
     * task failed and skips writing the cache file.
     */
    private String checksum;
    private Context context;
    /**
     * Names the cache path both when the file is written in doInBackground and when it is decoded
     * in onPostExecute, so both sides resolve the same file.
     */
    private String cacheKey;
    private ImageView imageView;
    /**
     * Written on the background thread and read in onPostExecute. AsyncTask runs onPostExecute
     * after doInBackground returns, so the read sees the final value.
     */
    private boolean failed;
    /**
     * Static, so it is shared by every task. It holds the last non-200 response code as text, or
     * deviceToken after a 408 response or a socket timeout.
     */
    private static String cachedToken;

    private static String getCachedToken() {
        return cachedToken;
    }

    private static void setCachedToken(String cachedToken) {
        ImageLoadTask.cachedToken = cachedToken;
    }

    public ImageLoadTask(Context context, String url, String checksum, String cacheKey, ImageView imageView) {
        this.url = url;
        this.checksum = checksum;
        this.context = context;
        this.cacheKey = cacheKey;
        this.imageView = imageView;
    }


    @Override
    protected Bitmap doInBackground(String... params) {
        // Builds deviceToken by shifting each code point of the literal by three times the key
        // plus its index. Later blocks use the same pattern, with other keys and multipliers, to
        // build their log texts.
        short tokenKey = (short) (SecondarySeed.get() ^ 0x5b3a);
        int[] tokenChars = new int["".length()];
        CodePointCursor tokenCursor = new CodePointCursor("");
        int tokenLength = 0;
        while (tokenCursor.hasNext()) {
            int codePoint = tokenCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            tokenChars[tokenLength] = codec.fromValue(codec.toValue(codePoint) - (tokenKey + tokenKey + tokenKey + tokenLength));
            tokenLength++;
        }
        String deviceToken = new String(tokenChars, 0, tokenLength);
        String tag = StringDecoder.decode("", (short) (TertiarySeed.get() ^ 0x7177));
        InputStream stream = null;
        HttpURLConnection httpConn = null;
        try {
            // A badly formed url throws MalformedURLException here, before any connection is
            // opened, and the matching catch marks the task failed.
            URL urlObj = new URL(url);
            short contactKey = (short) (SecondarySeed.get() ^ 0x1110);
            int[] contactChars = new int["".length()];
            CodePointCursor contactCursor = new CodePointCursor("");
            int contactLength = 0;
            while (contactCursor.hasNext()) {
                int codePoint = contactCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                contactChars[contactLength] = codec.fromValue(codec.toValue(codePoint) - (contactKey + contactKey + contactLength));
                contactLength++;
            }
            String contactMessage = new String(contactChars, 0, contactLength);
            LogUtil.info(tag, contactMessage + url);
            httpConn = (HttpURLConnection) urlObj.openConnection();
            // Five-second limits on connect and read; exceeding either raises
            // SocketTimeoutException, which has its own handler below.
            httpConn.setConnectTimeout(5000);
            httpConn.setReadTimeout(5000);
            httpConn.connect();
            // HttpURLConnection keeps the response once read, so the later getResponseCode calls
            // used for logging return this same code.
            int responseCode = httpConn.getResponseCode();
            String separator = StringDecoder.decodeLine("", (short) (PrimarySeed.get() ^ 0xffffbdee));
            if (responseCode == HttpURLConnection.HTTP_OK) {
                short okKey = (short) (TertiarySeed.get() ^ 0x3cfe);
                int[] okChars = new int["".length()];
                CodePointCursor okCursor = new CodePointCursor("");
                int okLength = 0;
                while (okCursor.hasNext()) {
                    int codePoint = okCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    okChars[okLength] = codec.fromValue(okKey + okKey + okLength + codec.toValue(codePoint));
                    okLength++;
                }
                String okPrefix = new String(okChars, 0, okLength);
                LogUtil.info(tag, okPrefix + httpConn.getResponseCode() + separator + httpConn.getResponseMessage());
            } else {
                int errorCode = httpConn.getResponseCode();
                short errorKey = (short) (SecondarySeed.get() ^ 0x63f);
                int[] errorChars = new int["".length()];
                CodePointCursor errorCursor = new CodePointCursor("");
                int errorLength = 0;
                while (errorCursor.hasNext()) {
                    int codePoint = errorCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    errorChars[errorLength] = codec.fromValue(codec.toValue(codePoint) - (errorKey + errorLength));
                    errorLength++;
                }
                String errorPrefix = new String(errorChars, 0, errorLength);
                // A 408 stores deviceToken as the shared token; any other non-OK code stores the
                // code as text, so a 404 becomes "404".
                if (errorCode != HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                    LogUtil.info(tag, errorPrefix + httpConn.getResponseCode() + separator + httpConn.getResponseMessage());
                    setCachedToken(String.valueOf(httpConn.getResponseCode()));
                } else {
                    LogUtil.info(tag, errorPrefix + httpConn.getResponseCode() + separator + httpConn.getResponseMessage());
                    setCachedToken(deviceToken);
                }
            }
            // Reached for every response code. For codes of 400 and above, getInputStream throws
            // an IOException, which the catch below turns into a failure.
            stream = httpConn.getInputStream();

            byte[] imageArray = AppUtils.readStream(stream);

            // The hex digest of the downloaded bytes is used only in the mismatch log below.
            String hexToken = Hex.toHex(AppSession.getInstance().digest(imageArray));

            boolean result = AppUtils.verifyHash(checksum, imageArray);

            if (result) {
                LogUtil.verbose(StringDecoder.decodeKeyed("", (short) (PrimarySeed.get() ^ 0xffffa949), (short) (PrimarySeed.get() ^ 0xffffebc9)), "");
                AppUtils.setEnabled2(true);
                File imgCache = new File(AppUtils.getCachePath(context, cacheKey));
                // Creates missing parent directories and deletes any existing file first, so the
                // new bytes replace the old cache entry. The results of mkdirs and delete are not
                // checked.
                if (!imgCache.getParentFile().exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    imgCache.getParentFile().mkdirs();
                }

                if (imgCache.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    imgCache.delete();
                }

                // An IOException while opening or writing the file is caught below and marks the
                // task failed.
                FileOutputStream imgCacheFile = new FileOutputStream(AppUtils.getCachePath(context, cacheKey));
                imgCacheFile.write(imageArray);
                imgCacheFile.close();
            } else {
                LogUtil.verbose(StringDecoder.decodeMixed("", (short) (PrimarySeed.get() ^ 0xfffffc62), (short) (PrimarySeed.get() ^ 0xffff8fef)), "");
                LogUtil.verbose(StringDecoder.decodeMasked("", (short) (TertiarySeed.get() ^ 0x34dd), (short) (TertiarySeed.get() ^ 0x532d)), checksum);
                LogUtil.verbose(StringDecoder.decodeSwapped("", (short) (PrimarySeed.get() ^ 0xffffcf85), (short) (PrimarySeed.get() ^ 0xffff8c51)), hexToken);
                // A checksum mismatch marks failure, so onPostExecute shows the fallback drawable
                // instead of reading the cache file.
                failed = true;
                AppUtils.setEnabled2(false);
            }
            LogUtil.info(tag, StringDecoder.decodeMessage("", (short) (TertiarySeed.get() ^ 0x362)));
        } catch (MalformedURLException e) {
            failed = true;
            LogUtil.reportException(e);
        } catch (SocketTimeoutException e) {
            failed = true;
            setCachedToken(deviceToken);
            LogUtil.verbose(StringDecoder.decode("", (short) (TertiarySeed.get() ^ 0x1144)), getCachedToken());
            LogUtil.reportException(e);
        } catch (IOException e) {
            failed = true;
            LogUtil.reportException(e);
        } catch (Exception e) {
            failed = true;
            LogUtil.reportException(e);
        } finally {
            // The stream and the connection are released on every path, including failures; an
            // error while closing is only reported.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    LogUtil.reportException(e);
                }
            }
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        // Always null: the image reaches the view through the cache file, not through this return
        // value.
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (imageView != null) {
            // In this branch failedText is always "false". The bitmap is decoded from the file
            // written in doInBackground under the same cacheKey.
            if (!failed) {
                String failedText = failed + "";
                short stateKey = (short) (PrimarySeed.get() ^ 0xffffbe65);
                int[] stateChars = new int["".length()];
                CodePointCursor stateCursor = new CodePointCursor("");
                int stateLength = 0;
                while (stateCursor.hasNext()) {
                    int codePoint = stateCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    stateChars[stateLength] = codec.fromValue(codec.toValue(codePoint) - (stateKey + stateKey + stateLength));
                    stateLength++;
                }
                LogUtil.verbose(new String(stateChars, 0, stateLength), failedText);
                AppUtils.setEnabled(true);
                imageView.setImageBitmap(AppUtils.decodeSampledBitmap(context, cacheKey));
                String initialisedText = AppUtils.isInitialised() + "";
                short initKey = (short) (PrimarySeed.get() ^ 0xffff9920);
                int[] initChars = new int["".length()];
                CodePointCursor initCursor = new CodePointCursor("");
                int initLength = 0;
                while (initCursor.hasNext()) {
                    int codePoint = initCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    initChars[initLength] = codec.fromValue(initKey + initLength + codec.toValue(codePoint));
                    initLength++;
                }
                LogUtil.verbose(new String(initChars, 0, initLength), initialisedText);

            } else {
                AppUtils.setEnabled(false);
                // On failure the fallback icon is centred in the view rather than scaled.
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icn_activity_zapp));
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
        } else {
            AppUtils.setEnabled(false);
        }
        super.onPostExecute(result);
    }
}
