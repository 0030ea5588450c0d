/*
 * Downloads an image over HTTPS in the background, hashes the bytes through AppSession2 and
 * compares the hex digest with the expected hash given to the constructor. On a match it sets
 * upToDate and filePath, then re-encodes the image as a JPEG at destPath. On a mismatch it hands
 * WebRequestHandler a value built from the manager's expiry info. HTTP errors and exceptions are
 * sent to the manager's relays as ItemDetails. The fields upToDate and filePath carry the outcome
 * to onPostExecute, which records a ProfileInfo only on a match and then calls finishDownload and
 * showShareChooser.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * The result type is String, but doInBackground returns null on every path, so onPostExecute never
 * receives a value.
 */
public class ImageDownloadTask extends AsyncTask<String, String, String> {
    /**
     * Set to the absolute path of destPath only on a hash match, and stays "" otherwise.
     */
    public String filePath = "";
    /**
     * Written on the worker thread and read in onPostExecute, and AsyncTask makes that write
     * visible on the UI thread.
     */
    private boolean upToDate;
    private String url;
    private String destPath;
    public final PaymentReviewFragment2 manager;
    /**
     * The expected hex digest, compared case-sensitively with the computed one, so a null here
     * throws inside the try and is reported through the catch.
     */
    private String hash;

    public ImageDownloadTask(PaymentReviewFragment2 manager, String url, String destPath, String hash) {
        this.manager = manager;
        this.url = url;
        this.destPath = destPath;
        this.hash = hash;
    }

    /**
     * Buffers the whole stream in memory in chunks of up to 4096 bytes until read returns -1, so
     * 10000 bytes could arrive as 4096, 4096 and 1808. An empty stream gives a zero-length array,
     * and the caller remains responsible for closing the stream.
     */
    public byte[] readBytes(InputStream inputStream) throws IOException {
        // this dynamically extends to take the bytes you read
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();


        // this is storage overwritten on each iteration with bytes
        int bufferSize = 4096;
        byte[] buffer = new byte[bufferSize];

        // we need to know how many bytes were read to write them to the
        // byteBuffer
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        // and then we can return your byte array.
        return byteBuffer.toByteArray();
    }

    /**
     * The varargs are ignored, and the URL comes from the constructor.
     */
    @Override
    protected String doInBackground(String... contentDownload) {

        // eventId tags every ItemDetails sent from this method.
        final String eventId = StringDecryptor.decryptMix("", (short) (0x9649 ^ SeedGenerator.seedInt()));
        final String TAG = StringDecryptor.decryptXorMix("", (short) (0xe856 ^ SeedGenerator.seedInt()));
        HttpsURLConnection connection = null;
        InputStream in = null;
        try {

            // decode the encoded string character by character
            short urlKey = (short) (0xfc81 ^ RandomSource.nextInt());
            // Each character is shifted down by twice urlKey plus its position in the string, and
            // the result prefixes the URL in the log.
            int[] urlCodes = new int["".length()];
            CharCursor urlCursor = new CharCursor("");
            int urlCount = 0;
            while (urlCursor.hasNext()) {
                int ch = urlCursor.next();
                CharCodec codec = CharCodec.of(ch);
                urlCodes[urlCount] = codec.fromCode(codec.toCode(ch) - (urlKey + urlKey + urlCount));
                urlCount++;
            }
            LogUtil.info(TAG, new String(urlCodes, 0, urlCount) + url);
            URL urlRequested = new URL(url);
            // A non-HTTPS URL makes this cast throw, and the catch below reports that as an error.
            connection = (HttpsURLConnection) urlRequested.openConnection();
            connection.connect();

            // For a non-200 response the code and message are logged and sent to the event sink,
            // and the method returns early. The finally block still disconnects, and upToDate
            // stays false.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.info(TAG, StringDecryptor.decryptXor("", (short) (0xbcf ^ RandomSource2.nextRandomInt())) + connection.getResponseCode()
                        + StringDecryptor.decryptOffset("", (short) (0xbb42 ^ SeedGenerator.seedInt())) + connection.getResponseMessage());
                PaymentReviewFragment2.getEventSink(manager).getRelay().accept(new ItemDetails(eventId, url, connection.getResponseCode(), connection.getResponseMessage()));
                return null;
            }
            in = connection.getInputStream();

            byte[] imageBytes = readBytes(in);
            byte[] digest = AppSession2.getInstance().digest(imageBytes);
            String str = null;
            // If digest is null, str stays null, hash.equals(null) is false, and the mismatch
            // branch runs.
            if (digest != null && imageBytes != null) {
                str = Hex2.toHex(digest);

            }

            LogUtil.info(TAG, StringDecryptor.decryptAndOr("", (short) (0x938d ^ SeedGenerator.seedInt())) + hash);

            short hashKey = (short) (0xb2c0 ^ SeedGenerator.seedInt());
            short hashOffset = (short) (0xc0cf ^ SeedGenerator.seedInt());
            int[] hashCodes = new int["".length()];
            CharCursor hashCursor = new CharCursor("");
            int hashCount = 0;
            while (hashCursor.hasNext()) {
                int ch = hashCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // The shift here is hashKey plus the position plus hashOffset.
                hashCodes[hashCount] = codec.fromCode(codec.toCode(ch) - (hashKey + hashCount) - hashOffset);
                hashCount++;
            }
            LogUtil.info(TAG, new String(hashCodes, 0, hashCount) + str);

            if (hash.equals(str)) {
                upToDate = true;

                short saveKey = (short) (0xc6ad ^ RandomSource.nextInt());
                short saveOffset = (short) (0x9f4d ^ RandomSource.nextInt());
                int[] saveCodes = new int["".length()];
                CharCursor saveCursor = new CharCursor("");
                int saveCount = 0;
                while (saveCursor.hasNext()) {
                    int ch = saveCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    saveCodes[saveCount] = codec.fromCode(saveKey + saveCount + codec.toCode(ch) + saveOffset);
                    saveCount++;
                }
                LogUtil.info(TAG, new String(saveCodes, 0, saveCount));


                File file = new File(destPath);
                filePath = file.getAbsolutePath();
                // Missing parent directories are created first, and otherwise any existing file at
                // destPath is deleted before it is rewritten.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();


                } else {
                    file.delete();
                }

                byte[] editedBytes = null;
                OutputStream outputStream = new FileOutputStream(destPath);

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // decodeByteArray returns null for bytes it cannot decode, and the compress call
                // would then throw into the catch.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                // Because the image is re-encoded at quality 100, the saved bytes differ from the
                // downloaded bytes whose digest was checked.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                editedBytes = byteArrayOutputStream.toByteArray();

                outputStream.write(editedBytes);
                outputStream.close();
            } else {
                // Reached on a digest mismatch, including when the digest was null.
                WebRequestHandler webRequestHandler = new WebRequestHandler(null);
                webRequestHandler.putSavedCredentials(StringDecryptor.decryptMask("",
                        (short) (0xdf26 ^ RandomSource.nextInt()),
                        (short) (0xcf3f ^ RandomSource.nextInt())) + PaymentReviewFragment2.getExpiryInfo(this.manager).getValue(), false, true);
            }

            // Logged after either branch completes without an exception.
            short doneKey = (short) (0xe6f9 ^ RandomSource.nextInt());
            short doneOffset = (short) (0xae83 ^ RandomSource.nextInt());
            int[] doneCodes = new int["".length()];
            CharCursor doneCursor = new CharCursor("");
            int doneCount = 0;
            while (doneCursor.hasNext()) {
                int ch = doneCursor.next();
                CharCodec codec = CharCodec.of(ch);
                doneCodes[doneCount] = codec.fromCode(doneKey + doneCount + codec.toCode(ch) - doneOffset);
                doneCount++;
            }
            LogUtil.info(TAG, new String(doneCodes, 0, doneCount));

        } catch (Exception e) {

            // Each character is shifted down by three times errorKey plus its position.
            short errorKey = (short) (0xab3 ^ RandomSource2.nextRandomInt());
            int[] errorCodes = new int["".length()];
            CharCursor errorCursor = new CharCursor("");
            int errorCount = 0;
            while (errorCursor.hasNext()) {
                int ch = errorCursor.next();
                CharCodec codec = CharCodec.of(ch);
                errorCodes[errorCount] = codec.fromCode(codec.toCode(ch) - (errorKey + errorKey + errorKey + errorCount));
                errorCount++;
            }
            // An exception is reported with response code 0, which sets it apart from the
            // HTTP-error report above.
            PaymentReviewFragment2.getEventRelay(manager).getRelay().accept(new ItemDetails(eventId, url, 0, new String(errorCodes, 0, errorCount)));
            LogUtil.reportException(e);
        } finally {
            // This block runs on every path, including the early return, so the stream and
            // connection are released once.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.reportException(e);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;


    }

    /**
     * Runs on the UI thread after doInBackground, and success is always null.
     */
    @Override
    protected void onPostExecute(String success) {
        super.onPostExecute(success);
        if (upToDate) {
            // The store is opened writable before the insert and closed with close2 after it.
            RecordStore acceptStore = new RecordStore(PaymentReviewFragment2.getHostActivity(manager));
            acceptStore.openWritable();
            ProfileInfo profile = new ProfileInfo();
            String message = StringDecryptor.decryptXorMix("", (short) (0x5cb ^ SeedGenerator2.nextInt()))
                    + PaymentReviewFragment2.getPaymentModel(this.manager).getIdentifier();
            // The decoded text becomes the log tag for message.
            short tagKey = (short) (0x4479 ^ SeedGenerator2.nextInt());
            int[] tagCodes = new int["".length()];
            CharCursor tagCursor = new CharCursor("");
            int tagCount = 0;
            while (tagCursor.hasNext()) {
                int ch = tagCursor.next();
                CharCodec codec = CharCodec.of(ch);
                tagCodes[tagCount] = codec.fromCode(codec.toCode(ch) - (tagKey + tagKey + tagCount));
                tagCount++;
            }
            LogUtil.warning(new String(tagCodes, 0, tagCount), message);
            // Concatenating with "" turns a null filePath into the text "null" rather than passing
            // null.
            profile.setAvatarUrl("" + filePath);

            short tokenKey = (short) (0x227e ^ RandomSource2.nextRandomInt());
            int[] tokenCodes = new int["".length()];
            CharCursor tokenCursor = new CharCursor("");
            int tokenCount = 0;
            while (tokenCursor.hasNext()) {
                int ch = tokenCursor.next();
                CharCodec codec = CharCodec.of(ch);
                tokenCodes[tokenCount] = codec.fromCode(tokenKey + tokenCount + codec.toCode(ch));
                tokenCount++;
            }
            // The session token is digestHex of the decoded prefix joined with the payment model's
            // identifier.
            profile.setSessionToken(AppUtils2.digestHex(new String(tokenCodes, 0, tokenCount) +

                                                                PaymentReviewFragment2.getPaymentModel(this.manager).getIdentifier()));
            // The expected hash is stored as the user name, and a formatted timestamp as the
            // device id.
            profile.setUserName("" + hash);
            profile.setDeviceId(AppUtils2.getFormattedTimestamp());

            acceptStore.insertSummary(profile);

            acceptStore.close2();
            // The manager learns the image path only after the record has been inserted.
            PaymentReviewFragment2.setImagePath(manager, filePath);
        }
        // These two calls run whether or not the image matched.
        manager.finishDownload();
        PaymentReviewFragment2.showShareChooser(manager);


    }


}
