/*
 * Loads a list of images in the background. For each item it tries a bundled raw resource first,
 * then a cached file, then an HTTPS download, and accepts a source only when the hex form of its
 * digest matches the item's getBadge value, compared ignoring case. doInBackground handles the
 * items in order and reports each one through publishProgress as a pair: source code, then item
 * index. onProgressUpdate runs on the UI thread and uses that pair to hide the item's progress bar
 * and fill its ImageView or, when there is none, its SearchRequest. Failed HTTP responses are
 * collected in a shared buffer, which onPostExecute sends through WebRequestHandler before telling
 * the VisibilityListener to dismiss.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

/**
 * Takes no parameters and returns no result; the Integer progress values always come as a pair of
 * source code then list index.
 */
public class ImageDownloadTask2 extends AsyncTask<Void, Integer, Void> {
    /**
     * Source code 1 means the image is in the file at the item's getFooter path, either found
     * there with a matching hash or just written from a verified download.
     */
    private final int sourceFile = 1;
    /**
     * Source code 0 means the bundled raw resource matched; onProgressUpdate then decodes the
     * resource id from getMax, not the raw id from getProgress.
     */
    private final int sourceNone = 0;
    /**
     * Source code 3 means no source was verified; onProgressUpdate falls back to the getColour
     * resource for this code, and also for a code 1 whose file is gone.
     */
    private final int sourceRemote = 3;
    /**
     * Optional and null with the two-argument constructor; every use checks for null first.
     */
    private VisibilityListener callback;
    /**
     * Indices published from doInBackground are positions in this list, and onProgressUpdate looks
     * items up by them, so the list must keep its order while the task runs.
     */
    private ArrayList<ProgressItem> items;
    /**
     * Created by the first appendLog call, so it stays null when no request got a non-200 status,
     * and flushLog then sends nothing.
     */
    private StringBuffer logBuffer;
    /**
     * When null, doInBackground skips the raw-resource check, so code 0 is never published without
     * it.
     */
    private Resources resources;

    public ImageDownloadTask2(ArrayList<ProgressItem> arrayList, Resources resources) {
        this.resources = resources;
        this.items = arrayList;
    }

    public ImageDownloadTask2(ArrayList<ProgressItem> arrayList, Resources resources, VisibilityListener visibilityListener) {
        this.resources = resources;
        this.items = arrayList;
        this.callback = visibilityListener;
    }

    /**
     * Called once from onPostExecute; sends the whole buffered text through a new
     * WebRequestHandler built with null.
     */
    private void flushLog() {
        if (this.logBuffer != null) {
            new WebRequestHandler(null).setSession(this.logBuffer.toString());
        }
    }

    /**
     * A missing path is ignored and the result of delete is not checked, so a file that cannot be
     * removed stays in place.
     */
    private void deleteFile(String str) {
        File file = new File(str);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Records one failed request as the URL and its HTTP status code; each entry after the first
     * is preceded by a separator string so entries stay apart in the single flushed text.
     */
    private void appendLog(String str, int i) {
        StringBuffer stringBuffer = this.logBuffer;
        // The first call only creates the buffer, so no separator comes before the first entry.
        if (stringBuffer == null) {
            this.logBuffer = new StringBuffer();
        } else {
            stringBuffer.append(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 56575), (short) (SeedGenerator.seedInt() ^ 33433)));
        }
        // Each entry is a prefix, the URL, a second string built below, then the status code; a
        // 404 response ends the entry with 404.
        this.logBuffer.append(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 36061))).append(str);
        short seedInt = (short) (SeedGenerator.seedInt() ^ 47455);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i2 = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i2] = forCodePoint.decodeChar(seedInt + seedInt + seedInt + i2 + forCodePoint.cipherKey(nextChar));
            i2++;
        }
        this.logBuffer.append(new String(iArr, 0, i2)).append(i);
    }

    @Override
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        // Runs on the UI thread after doInBackground returns, so the buffer already holds every
        // failed request for the whole list when it is sent.
        flushLog();
        // Dismissal happens whatever the items' outcomes, including when no request was made.
        VisibilityListener visibilityListener = this.callback;
        if (visibilityListener != null) {
            visibilityListener.onDismiss();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... numArr) {
        super.onProgressUpdate(numArr);
        // numArr[0] is the source code and numArr[1] the item index, both set by doInBackground.
        ProgressItem progressItem = this.items.get(numArr[1].intValue());
        ImageView icon = progressItem.getIcon();
        ProgressBar bar = progressItem.getBar();
        SearchRequest callback2 = progressItem.getCallback();
        // The bar is hidden for every code, including failures.
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
        try {
            if (icon != null) {
                if (numArr[0].intValue() == 0) {
                    icon.setImageBitmap(BitmapFactory.decodeResource(this.resources, progressItem.getMax()));
                    icon.requestLayout();
                } else if (numArr[0].intValue() == 1 && new File(progressItem.getFooter()).exists()) {
                    icon.setImageBitmap(BitmapFactory.decodeFile(progressItem.getFooter()));
                    icon.requestLayout();
                } else if (progressItem.getColour() != 0) {
                    icon.setImageResource(progressItem.getColour());
                }
            } else if (callback2 != null) {
                if (numArr[0].intValue() == 0) {
                    callback2.setPageSize(0);
                    callback2.setTotal(progressItem.getMax());
                } else if (numArr[0].intValue() == 1 && new File(progressItem.getFooter()).exists()) {
                    callback2.setPageSize(1);
                    callback2.setName(progressItem.getFooter());
                } else if (progressItem.getColour() != 0) {
                    callback2.setPageSize(2);
                    callback2.setTotal(progressItem.getColour());
                }
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        // Items are handled one at a time in list order; each branch publishes one update for
        // index i, either just before a continue or at the bottom of the loop.
        for (int i = 0; i < this.items.size(); i++) {
            ProgressItem progressItem = this.items.get(i);
            String subtitle = progressItem.getSubtitle();
            String footer = progressItem.getFooter();
            String badge = progressItem.getBadge();
            // A raw resource id; zero means there is no bundled copy to check.
            int progress = progressItem.getProgress();
            File file = new File(footer);
            short nextInt = (short) (RandomSource.nextInt() ^ 62188);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i2 = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i2] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + nextInt + i2));
                i2++;
            }
            String str = new String(iArr, 0, i2);
            String decryptXor = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 53240));
            HttpsURLConnection httpsURLConnection = null;
            InputStream inputStream = null;
            try {
                // Bundled raw resource whose hash matches the expected one
                if (progress != 0 && this.resources != null) {
                    LogUtil.info(decryptXor, new StringBuilder().append(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 59311))).append(subtitle).toString());
                    // Reads the whole raw resource into memory, digests it through AppSession2 and
                    // turns the digest into hex for comparison with badge.
                    String hex = Hex2.toHex(AppSession2.getInstance().digest(AppUtils2.readStream(this.resources.openRawResource(progress))));
                    short nextInt2 = (short) (RandomSource2.nextRandomInt() ^ 27416);
                    int[] iArr3 = new int["".length()];
                    CharReader charReader3 = new CharReader("");
                    int i4 = 0;
                    while (charReader3.hasNext()) {
                        int nextChar3 = charReader3.nextChar();
                        CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                        iArr3[i4] = forCodePoint3.decodeChar(nextInt2 + nextInt2 + i4 + forCodePoint3.cipherKey(nextChar3));
                        i4++;
                    }
                    LogUtil.info(decryptXor, new StringBuilder().append(new String(iArr3, 0, i4)).append(badge).toString());
                    LogUtil.info(decryptXor, new StringBuilder().append(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 42959), (short) (RandomSource.nextInt() ^ 38229))).append(hex).toString());
                    // A null badge never matches, so items without an expected hash always go on
                    // to the file and network checks.
                    if (badge != null && badge.equalsIgnoreCase(hex)) {
                        publishProgress(new Integer[]{Integer.valueOf(this.sourceNone), Integer.valueOf(i)});
                        LogUtil.info(decryptXor, str);
                        // continue still runs the finally block, which has nothing to close yet
                        // because no connection has been opened.
                        continue;
                    }
                }
                boolean exists = file.exists();
                String decryptAndOr = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 41348), (short) (RandomSource.nextInt() ^ 62391));
                String decryptMask = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 35265), (short) (SeedGenerator.seedInt() ^ 55964));
                // Previously downloaded file whose hash matches the expected one
                if (exists) {
                    LogUtil.info(decryptXor, new StringBuilder().append(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 60958), (short) (RandomSource.nextInt() ^ 53122))).append(subtitle).toString());
                    // The cached file is read fully and hashed the same way as the raw resource.
                    String hex2 = Hex2.toHex(AppSession2.getInstance().digest(AppUtils2.readFileBytes(footer)));
                    LogUtil.info(decryptXor, decryptMask + badge);
                    LogUtil.info(decryptXor, new StringBuilder().append(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 35751))).append(hex2).toString());
                    if (badge != null && badge.equalsIgnoreCase(hex2)) {
                        publishProgress(new Integer[]{Integer.valueOf(this.sourceFile), Integer.valueOf(i)});
                        continue;
                    }
                    LogUtil.info(decryptXor, decryptAndOr);
                    // A cached file with the wrong hash is removed before downloading, so the
                    // stale copy is never shown even if the download fails.
                    deleteFile(footer);
                }
                // Reached only when neither local source matched; this call is made from the
                // background thread.
                if (this.callback != null) {
                    this.callback.setVisible(true);
                }
                short seedInt3 = (short) (RandomSource.nextInt() ^ 34240);
                int[] iArr6 = new int["".length()];
                CharReader charReader6 = new CharReader("");
                int i7 = 0;
                while (charReader6.hasNext()) {
                    int nextChar6 = charReader6.nextChar();
                    CodeUnitType forCodePoint6 = CodeUnitType.forCodePoint(nextChar6);
                    iArr6[i7] = forCodePoint6.decodeChar(seedInt3 + seedInt3 + seedInt3 + i7 + forCodePoint6.cipherKey(nextChar6));
                    i7++;
                }
                LogUtil.info(decryptXor, new StringBuilder().append(new String(iArr6, 0, i7)).append(subtitle).toString());
                // getSubtitle holds the download URL; a malformed one throws
                // MalformedURLException, which is caught below.
                URL url = new URL(subtitle);
                httpsURLConnection = (HttpsURLConnection) url.openConnection();
                // Only connecting is limited to 5000 ms; reading uses the connection's default
                // read timeout.
                httpsURLConnection.setConnectTimeout(5000);
                httpsURLConnection.connect();
                // Any status other than 200, including other 2xx codes, counts as a failure: it is
                // logged, buffered for flushLog and published as code 3.
                if (httpsURLConnection.getResponseCode() != 200) {
                    StringBuilder r19 = new StringBuilder();
                    short nextInt5 = (short) (SeedGenerator.seedInt() ^ 43062);
                    int[] iArr9 = new int["".length()];
                    CharReader charReader9 = new CharReader("");
                    int i10 = 0;
                    while (charReader9.hasNext()) {
                        int nextChar9 = charReader9.nextChar();
                        CodeUnitType forCodePoint9 = CodeUnitType.forCodePoint(nextChar9);
                        iArr9[i10] = forCodePoint9.decodeChar(forCodePoint9.cipherKey(nextChar9) - (nextInt5 + nextInt5 + i10));
                        i10++;
                    }
                    StringBuilder r20 = r19.append(new String(iArr9, 0, i10)).append(httpsURLConnection.getResponseCode());
                    short nextInt6 = (short) (SeedSource.nextInt() ^ 16467);
                    int[] iArr10 = new int["".length()];
                    CharReader charReader10 = new CharReader("");
                    int i11 = 0;
                    while (charReader10.hasNext()) {
                        int nextChar10 = charReader10.nextChar();
                        CodeUnitType forCodePoint10 = CodeUnitType.forCodePoint(nextChar10);
                        iArr10[i11] = forCodePoint10.decodeChar(nextInt6 + i11 + forCodePoint10.cipherKey(nextChar10));
                        i11++;
                    }
                    LogUtil.info(decryptXor, r20.append(new String(iArr10, 0, i11)).append(httpsURLConnection.getResponseMessage()).toString());
                    appendLog(subtitle, httpsURLConnection.getResponseCode());
                    publishProgress(new Integer[]{Integer.valueOf(this.sourceRemote), Integer.valueOf(i)});
                    continue;
                }
                inputStream = httpsURLConnection.getInputStream();
                // The whole body is held in memory before hashing, so nothing reaches disk until
                // the hash is known.
                byte[] readStream = AppUtils2.readStream(inputStream);
                short nextInt3 = (short) (RandomSource.nextInt() ^ 52945);
                int[] iArr7 = new int["".length()];
                CharReader charReader7 = new CharReader("");
                int i8 = 0;
                while (charReader7.hasNext()) {
                    int nextChar7 = charReader7.nextChar();
                    CodeUnitType forCodePoint7 = CodeUnitType.forCodePoint(nextChar7);
                    iArr7[i8] = forCodePoint7.decodeChar(forCodePoint7.cipherKey(nextChar7) - (nextInt3 + i8));
                    i8++;
                }
                LogUtil.info(decryptXor, new String(iArr7, 0, i8));
                String hex3 = Hex2.toHex(AppSession2.getInstance().digest(readStream));
                LogUtil.info(decryptXor, decryptMask + badge);
                short nextInt4 = (short) (RandomSource2.nextRandomInt() ^ 2774);
                int[] iArr8 = new int["".length()];
                CharReader charReader8 = new CharReader("");
                int i9 = 0;
                while (charReader8.hasNext()) {
                    int nextChar8 = charReader8.nextChar();
                    CodeUnitType forCodePoint8 = CodeUnitType.forCodePoint(nextChar8);
                    iArr8[i9] = forCodePoint8.decodeChar(nextInt4 + nextInt4 + i9 + forCodePoint8.cipherKey(nextChar8));
                    i9++;
                }
                LogUtil.info(decryptXor, new StringBuilder().append(new String(iArr8, 0, i9)).append(hex3).toString());
                // On a mismatch the path is deleted and the loop falls through to publish code 3.
                if (badge == null || !badge.equalsIgnoreCase(hex3)) {
                    LogUtil.info(decryptXor, decryptAndOr);
                    deleteFile(footer);
                } else {
                    LogUtil.info(decryptXor, str);
                    // Creates the missing parent directories, or removes any existing file at the
                    // path before writing.
                    if (file.getParentFile().exists()) {
                        if (file.exists()) {
                            file.delete();
                        }
                    } else {
                        file.getParentFile().mkdirs();
                    }
                    // If readStream is null, nothing is written and the item ends as code 3 at the
                    // bottom of the loop.
                    if (readStream != null) {
                        FileOutputStream fileOutputStream = new FileOutputStream(footer);
                        fileOutputStream.write(readStream);
                        fileOutputStream.close();
                        publishProgress(new Integer[]{Integer.valueOf(this.sourceFile), Integer.valueOf(i)});
                        continue;
                    }
                }
            } catch (SocketTimeoutException | MalformedURLException e) {
                // A timeout or bad URL removes any partial or cached file at the path, then falls
                // through to code 3.
                deleteFile(footer);
                LogUtil.reportException(e);
            } catch (IOException e) {
                deleteFile(footer);
                LogUtil.reportException(e);
            } catch (Exception e) {
                // Any other failure is handled the same way, so the loop goes on to the next item.
                deleteFile(footer);
                LogUtil.reportException(e);
            } finally {
                // Runs on every exit from the try, including each continue, releasing this item's
                // stream and connection before the next item starts.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        LogUtil.reportException(e);
                    }
                }
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
            }
            // Reached only when no branch above published and continued: a hash mismatch after
            // download, a null body, or a caught exception.
            publishProgress(new Integer[]{Integer.valueOf(this.sourceRemote), Integer.valueOf(i)});
        }
        return null;
    }
}
