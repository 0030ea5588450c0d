/*
 * Keeps a list of local files in step with remote copies, checking each against an expected hash.
 * For each item it first looks for a bundled raw resource or an existing local file whose hash
 * already matches; if neither does, it downloads the URL over HTTPS and hashes the downloaded
 * bytes. The shared updated flag tells the listener, through progress calls, whether an update is
 * under way. Non-OK HTTP responses are collected in a text log, which onPostExecute hands to a
 * WebRequestHandler before dismissing the listener. A failure on one item deletes that item's
 * local file and the loop moves on to the next item.
 */
package app.ui;

import android.content.res.Resources;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class DownloadTask2 extends AsyncTask<Void, Integer, Void> {

    /**
     * Each item supplies the download URL through getNote, the local file path through
     * getImageUrl, the expected hex hash through getHost and a raw resource id through getIndex,
     * where 0 means there is no bundled copy.
     */
    private List<RequestBuilder4> items;
    private VisibilityListener listener;
    private Resources resources;

    /**
     * Written on the background thread for each item and read on the UI thread by
     * onProgressUpdate, so it holds whatever value the loop has set when that callback runs.
     */
    private boolean updated;
    /**
     * Receives updateRecord(item) after a download whose bytes do not match the expected hash, or
     * whose content is null.
     */
    private RecordDatabase store;
    /**
     * Created lazily by the first logResponse call, so it stays null when every response is OK and
     * flushLog then does nothing.
     */
    private StringBuffer log;

    /**
     * Passing null resources turns off the bundled raw-resource check, because doInBackground
     * tests resources before opening any resource.
     */
    public DownloadTask2(RecordDatabase store, List<RequestBuilder4> items, Resources resources, VisibilityListener listener) {
        this.resources = resources;
        this.items = items;
        this.listener = listener;
        this.store = store;
    }

    /**
     * Sends the collected log text to a new WebRequestHandler through setSession; it is called
     * once, from onPostExecute, after the whole list has been processed.
     */
    private void flushLog() {
        if (log != null) {
            WebRequestHandler manager = new WebRequestHandler(null);
            manager.setSession(log.toString());
        }
    }

    /**
     * The result of delete is ignored, so a file that cannot be removed stays in place and no
     * error is raised.
     */
    private void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * A separator is appended only when the buffer already holds text, so entries are divided
     * without a leading separator. Each entry is a label, the URL, a second piece and the numeric
     * response code.
     */
    private void logResponse(String url, int code) {
        if (log == null)
            log = new StringBuffer();
        else
            log.append(StringDecryptor.decryptOrAnd("", (short) (KeyTable.value() ^ 0xffffe935), (short) (KeyTable.value() ^ 0xffffe7c5)));

        // The loop turns the CharReader output into the label placed ahead of the URL, using
        // maskKey three times plus the running index for each character.
        short maskKey = (short) (MaskTable.value() ^ 0x776e);
        int[] buffer = new int["".length()];
        CharReader charReader = new CharReader("");
        int index = 0;
        while (charReader.hasNext()) {
            int ch = charReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            int value = type.cipherKey(ch) - (maskKey + maskKey + maskKey + index);
            buffer[index++] = type.decodeChar(value);
        }

        log.append(new String(buffer, 0, index)).append(url).append(StringDecryptor.decryptXorMix("", (short) (SaltTable.value() ^ 0xffff8ebe))).append(code);
    }

    /**
     * Runs on the UI thread after doInBackground returns, so the log is flushed only after every
     * item has been handled.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        flushLog();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Declared outside the loop so that the finally block can close whatever the current
        // iteration opened.
        HttpsURLConnection conn = null;
        InputStream inputStream = null;

        String hexEmpty = "";
        for (int i = 0; i < items.size(); i++) {

            RequestBuilder4 item = items.get(i);

            String url = item.getNote();
            String filePath = item.getImageUrl();
            String lastHash = item.getHost();
            int resId = item.getIndex();

            File myFile = new File(filePath);
            // message0 is logged when a hash matches, and message2 is logged in front of the
            // expected hash in each comparison.
            String message0 = StringDecryptor.decryptShiftSub(hexEmpty, (short) (KeyTable.value() ^ 0xfffff447));
            String message2 = StringDecryptor.decryptXor(hexEmpty, (short) (SeedTable.value() ^ 0x2fcd));
            // header3, built by this loop, serves as the tag for every AppLog.info call made for
            // this item.
            short keyByte3 = (short) (KeyTable.value() ^ 0xffffef33);
            int[] buffer3 = new int[hexEmpty.length()];
            CharReader charReader3 = new CharReader(hexEmpty);
            int index3 = 0;
            while (charReader3.hasNext()) {
                int ch = charReader3.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                int code = type.cipherKey(ch) - (keyByte3 + index3);
                buffer3[index3++] = type.decodeChar(code);
            }
            String header3 = new String(buffer3, 0, index3);

            try {

                // A bundled raw resource with the expected hash needs no download
                if (resId != 0 && resources != null) {
                    short keyByte13 = (short) (SaltTable.value() ^ 0xffffab5d);
                    int[] buffer13 = new int[hexEmpty.length()];
                    CharReader charReader13 = new CharReader(hexEmpty);
                    int index13 = 0;
                    while (charReader13.hasNext()) {
                        int ch = charReader13.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(ch);
                        int code = keyByte13 + keyByte13 + index13 + type.cipherKey(ch);
                        buffer13[index13++] = type.decodeChar(code);
                    }
                    String header13 = new String(buffer13, 0, index13);

                    AppLog.info(header3, new StringBuilder().append(header13).append(url).toString());

                    // Reads the whole resource into memory, then hex-encodes the AppSession2
                    // digest so it can be compared with the expected hash.
                    byte[] fileContent = AppUtils2.readStream(resources.openRawResource(resId));
                    String hashVal = Hex2.toHex(AppSession2.getInstance().digest(fileContent));

                    AppLog.info(header3, message2 + lastHash);

                    short keyShort23 = (short) (SaltTable.value() ^ 0xffffe2ab);
                    short keyInt23 = (short) (SaltTable.value() ^ 0xffff8318);
                    int[] buffer23 = new int[hexEmpty.length()];
                    CharReader charReader23 = new CharReader(hexEmpty);
                    int index23 = 0;
                    while (charReader23.hasNext()) {
                        int ch = charReader23.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(ch);
                        int code = type.cipherKey(ch) - (keyShort23 + index23) - keyInt23;
                        buffer23[index23++] = type.decodeChar(code);
                    }
                    String header23 = new String(buffer23, 0, index23);

                    AppLog.info(header3, new StringBuilder().append(header23).append(hashVal).toString());

                    // equalsIgnoreCase means hex of either case matches, for example "AB12"
                    // against "ab12". A null expected hash never matches, so processing falls
                    // through to the local-file check. The continue still runs the finally block.
                    if (lastHash != null && lastHash.equalsIgnoreCase(hashVal)) {
                        AppLog.info(header3, message0);
                        continue;
                    }
                }

                // The existence test decides the path: a missing file always needs a download,
                // while a present one is hashed first.
                final boolean targetExists = myFile.exists();
                short keyShort7 = (short) (MaskTable.value() ^ 0x4b9f);
                short keyInt7 = (short) (MaskTable.value() ^ 0x28fd);
                int[] buffer7 = new int[hexEmpty.length()];
                CharReader charReader7 = new CharReader(hexEmpty);
                int index7 = 0;
                while (charReader7.hasNext()) {
                    int ch = charReader7.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(ch);
                    int code = keyShort7 + index7 + type.cipherKey(ch) + keyInt7;
                    buffer7[index7++] = type.decodeChar(code);
                }
                String header7 = new String(buffer7, 0, index7);

                if (!targetExists) {
                    updated = true;
                } else {
                    // An existing local file with the expected hash is kept as it is
                    String message1 = StringDecryptor.decryptMask(hexEmpty, (short) (SaltTable.value() ^ 0xffffede4), (short) (SaltTable.value() ^ 0xffff80c8));
                    AppLog.info(header3, new StringBuilder().append(message1).append(url).toString());
                    // The whole local file is read into memory to hash it the same way as the
                    // downloaded bytes.
                    String hash = Hex2.toHex(AppSession2.getInstance().digest(AppUtils2.readFileBytes(filePath)));

                    short keyShort2 = (short) (KeyTable.value() ^ 0xffffddb6);
                    short keyInt2 = (short) (KeyTable.value() ^ 0xffff9f4e);
                    int[] buffer2 = new int[hexEmpty.length()];
                    CharReader charReader2 = new CharReader(hexEmpty);
                    int index2 = 0;
                    while (charReader2.hasNext()) {
                        int ch = charReader2.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(ch);
                        int code = keyShort2 + index2 + type.cipherKey(ch) - keyInt2;
                        buffer2[index2++] = type.decodeChar(code);
                    }
                    String header2 = new String(buffer2, 0, index2);

                    AppLog.info(header3, message2 + lastHash);
                    AppLog.info(header3, new StringBuilder().append(header2).append(hash).toString());

                    // A null expected hash counts as a mismatch. The stale file is removed before
                    // downloading, so a failed download leaves no old copy behind.
                    if (lastHash == null || !lastHash.equalsIgnoreCase(hash)) {
                        updated = true;
                        AppLog.info(header3, header7);
                        deleteFile(filePath);
                    } else {
                        // A matching local file ends this item without any progress call and
                        // without a network request.
                        updated = false;
                        continue;

                    }
                }

                // publishProgress makes onProgressUpdate run on the UI thread, where the
                // listener's visibility follows updated.
                if (updated) {
                    publishProgress(1);

                } else {
                    publishProgress(1);
                    continue;
                }

                // The cast requires an https URL; an http URL yields a connection that is not an
                // HttpsURLConnection, and the resulting ClassCastException lands in the last
                // catch, which deletes the file.
                URL imageUrl = new URL(url);
                conn = (HttpsURLConnection) imageUrl.openConnection();
                // This limits only the time spent connecting, to 5000 ms; a timeout raises
                // SocketTimeoutException, which is handled below.
                conn.setConnectTimeout(5000);
                conn.connect();
                // Only 200 counts as success; any other code, such as 304 or 404, takes the
                // logging branch and nothing is written.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = conn.getInputStream();
                    byte[] fileContent = AppUtils2.readStream(inputStream);

                    short keyShort4 = (short) (KeyTable.value() ^ 0xffffb594);
                    int[] buffer4 = new int[hexEmpty.length()];
                    CharReader charReader4 = new CharReader(hexEmpty);
                    int index4 = 0;
                    while (charReader4.hasNext()) {
                        int ch = charReader4.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(ch);
                        int code = type.cipherKey(ch) - (keyShort4 + keyShort4 + index4);
                        buffer4[index4++] = type.decodeChar(code);
                    }
                    String details4 = new String(buffer4, 0, index4);

                    AppLog.info(header3, details4);
                    String hashVal = Hex2.toHex(AppSession2.getInstance().digest(fileContent));

                    AppLog.info(header3, message2 + lastHash);

                    short keyShort25 = (short) (SaltTable.value() ^ 0xffffa6a9);
                    int[] buffer25 = new int[hexEmpty.length()];
                    CharReader charReader25 = new CharReader(hexEmpty);
                    int index25 = 0;
                    while (charReader25.hasNext()) {
                        int ch = charReader25.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(ch);
                        int code = keyShort25 + index25 + type.cipherKey(ch);
                        buffer25[index25++] = type.decodeChar(code);
                    }
                    String header25 = new String(buffer25, 0, index25);

                    AppLog.info(header3, new StringBuilder().append(header25).append(hashVal).toString());

                    // On a match the parent directories are created, or any old file is removed,
                    // before the bytes are written. The continue then skips store.updateRecord for
                    // this item.
                    if (lastHash != null && lastHash.equalsIgnoreCase(hashVal)) {
                        AppLog.info(header3, message0);
                        if (myFile.getParentFile().exists()) {
                            if (myFile.exists()) {
                                //noinspection ResultOfMethodCallIgnored
                                myFile.delete();
                            }
                        } else {
                            //noinspection ResultOfMethodCallIgnored
                            myFile.getParentFile().mkdirs();
                        }
                        // When fileContent is null nothing is written and control goes on to
                        // store.updateRecord.
                        if (fileContent != null) {
                            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                            fileOutputStream.write(fileContent);
                            fileOutputStream.close();
                            continue;
                        }

                    } else {
                        // On a mismatch the downloaded bytes are discarded and no file is written.
                        AppLog.info(header3, header7);
                        deleteFile(filePath);
                    }

                    // Reached after a hash mismatch or a null body, so the record store learns of
                    // items whose download did not match.
                    store.updateRecord(item);
                } else {

                    // The log line joins the response code and message; logResponse then adds the
                    // URL and code to the buffer that flushLog sends later.
                    final String message3 = StringDecryptor.decryptMix(hexEmpty, (short) (SaltTable.value() ^ 0xffff9404));
                    StringBuilder responseLine = new StringBuilder().append(message3).append(conn.getResponseCode());

                    short keyShort24 = (short) (MaskTable.value() ^ 0x2246);
                    int[] buffer24 = new int[hexEmpty.length()];
                    CharReader charReader24 = new CharReader(hexEmpty);
                    int index24 = 0;
                    while (charReader24.hasNext()) {
                        int ch = charReader24.nextChar();
                        CodeUnitType type = CodeUnitType.forCodePoint(ch);
                        int code = keyShort24 + keyShort24 + keyShort24 + index24 + type.cipherKey(ch);
                        buffer24[index24++] = type.decodeChar(code);
                    }
                    String header24 = new String(buffer24, 0, index24);

                    AppLog.info(header3, responseLine.append(header24).append(conn.getResponseMessage()).toString());
                    logResponse(url, conn.getResponseCode());

                }

            } catch (SocketTimeoutException | MalformedURLException ex) {
                // SocketTimeoutException and MalformedURLException are subclasses of IOException,
                // so they must be caught before it. Each handler removes the item's file and
                // reports the exception, and the loop then continues with the next item.
                deleteFile(filePath);
                AppLog.reportException(ex);

            } catch (IOException e) {
                deleteFile(filePath);
                AppLog.reportException(e);

            } catch (Exception e) {
                // Catches runtime failures in this item, such as the ClassCastException from the
                // https cast, so that one bad item does not stop the rest of the list.
                deleteFile(filePath);
                AppLog.reportException(e);

            } finally {

                // The finally block also runs when a continue leaves the try, so the stream and
                // connection are released on every exit from an item.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        AppLog.reportException(e);
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        // The task's result type is Void, so there is no result and onPostExecute ignores its
        // argument.
        return null;
    }


    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The flag is read when the UI thread handles the progress call, not when publishProgress
        // was made, so it reflects the latest value the background loop has written.
        listener.setVisible(updated);
    }
}
