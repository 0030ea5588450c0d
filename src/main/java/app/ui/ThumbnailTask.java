/*
 * Fetches one image from a URL, checks its digest against an expected hash and its length against
 * a megabyte cap, writes the bytes to a path resolved through ImageUtils, and then shows the
 * stored image or a placeholder icon. As an AsyncTask, onPreExecute hides the image and shows
 * progress on the UI thread, doInBackground fetches, verifies and writes off that thread, and
 * onPostExecute picks the outcome back on the UI thread. The background step returns no bitmap; it
 * reports through the succeeded and failed flags that onPostExecute reads. The static
 * showThumbnail can also be called on its own to display a file already on disk.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * The String parameter passed to execute is not read; the source address comes from the url field
 * set in the constructor.
 */
public class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {
    private AspectRatioImageView imageView = null;
    private Context context;
    private TextView placeholderView = null;
    /**
     * expectedHash is compared with the digest of the downloaded bytes, and filePath is a relative
     * name that ImageUtils maps to a real location before reading or writing.
     */
    private String expectedHash, url, filePath;
    private int readTimeout;
    private ProgressBar progressBar = null;
    /**
     * Both flags are written in doInBackground and read in onPostExecute. Only succeeded true
     * together with failed false counts as a good download, so either flag alone can force the
     * placeholder.
     */
    private boolean failed = false, succeeded = false;
    /**
     * maxBytes is overwritten in the constructor; byteCount holds the length of the last body
     * read, for comparison with maxBytes.
     */
    private int maxBytes = 0, byteCount;
    private boolean limitSize;

    /**
     * Delegates with limitSize set to true, so thumbnails shown through this constructor are held
     * to the 640 to 1280 pixel range.
     */
    public ThumbnailTask(Context context, AspectRatioImageView imageView, ProgressBar progressBar, TextView placeholderView,
                         String filePath, String url, String expectedHash, int contentLength, int maxSizeMB, int readTimeout) {
        this(context, imageView, progressBar, placeholderView, filePath, url, expectedHash, contentLength,
                maxSizeMB, readTimeout, true);
    }

    public ThumbnailTask(Context context, AspectRatioImageView imageView, ProgressBar progressBar, TextView placeholderView,
                         String filePath, String url, String expectedHash, int contentLength, int maxSizeMB, int readTimeout, boolean limitSize) {
        super();
        this.imageView = imageView;
        this.expectedHash = expectedHash;
        this.url = url;
        this.filePath = filePath;
        this.progressBar = progressBar;
        this.readTimeout = readTimeout;
        this.context = context;
        this.placeholderView = placeholderView;
        this.limitSize = limitSize;
        // Converts megabytes to bytes in int arithmetic, e.g. 5 gives 5 * 1024 * 1024 = 5242880. A
        // maxSizeMB of 2048 or more overflows int.
        this.maxBytes = maxSizeMB * 1024 * 1024;
        // contentLength is only logged here and never stored, so the size check relies on the
        // bytes actually read.
        LogUtil.verbose(StringDecoder.decode("", (short) (KeySeed.value() ^ 0x55d0)), String.valueOf(contentLength));
        LogUtil.verbose(StringDecoder.unmask("", (short) (KeySalt.value() ^ 0x387d)), String.valueOf(maxSizeMB));
        LogUtil.verbose(StringDecoder.unscramble("", (short) (KeyMask.value() ^ 0xffff82d3)), String.valueOf(readTimeout));
    }

    /**
     * Works only from the file already on disk, so in the task flow it must run after
     * doInBackground has written the image.
     */
    public static void showThumbnail(Context context, String filePath, AspectRatioImageView imageView, TextView placeholderView, boolean limitSize) {
        Bitmap bitmap;
        String tag = StringDecoder.decipher("", (short) (KeyMask.value() ^ 0xffffc5bc));
        // decode the log message
        short key = (short) (KeyMask.value() ^ 0xffffd3d2);
        short offset = (short) (KeyMask.value() ^ 0xffff9f46);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        // Each output code point is built from the input code point, the key plus its position in
        // the string, and the offset, so the same character maps differently at each index.
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + count) - offset);
            count++;
        }
        LogUtil.info(tag, new String(codes, 0, count));

        // decodeFile fills outWidth and outHeight in these options, and the checks below use those
        // values.
        BitmapFactory.Options options = new BitmapFactory.Options();
        bitmap = BitmapFactory.decodeFile(ImageUtils.getFilePath(context, filePath), options);
        // A missing or unreadable file leaves the views as they are, with no placeholder shown.
        if (bitmap == null) {
            return;
        }
        float width = options.outWidth;
        float height = options.outHeight;
        StringBuilder sizeBuilder = new StringBuilder()
                .append(StringDecoder.decodeKeyed("", (short) (KeySalt.value() ^ 0x5c7e), (short) (KeySalt.value() ^ 0x101a)))
                .append(height);
        short sizeKey = (short) (KeyOffset.value() ^ 0xffffa99c);
        short sizeOffset = (short) (KeyOffset.value() ^ 0xffff9efd);
        int[] sizeCodes = new int["".length()];
        CharCursor sizeCursor = new CharCursor("");
        int sizeCount = 0;
        while (sizeCursor.hasNext()) {
            int ch = sizeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            sizeCodes[sizeCount] = codec.fromCode(codec.toCode(ch) - (sizeKey + sizeCount) + sizeOffset);
            sizeCount++;
        }
        LogUtil.info(tag, sizeBuilder.append(new String(sizeCodes, 0, sizeCount)).append(width).toString());
        // With limitSize on, width and height must each lie between 640 and 1280 inclusive; an 800
        // by 600 image fails because its height of 600 is under 640.
        if (limitSize && (width < 640.0F || width > 1280.0F || height < 640.0F || height > 1280.0F)) {
            // With a placeholder view, the image is hidden and the text view shows the empty icon;
            // without one, the icon is drawn centered inside the image view itself.
            if (placeholderView != null) {
                imageView.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                placeholderView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icn_thumbnail_image_empty, 0, 0);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setTag(false);
                imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icn_thumbnail_image_empty));
            }
        } else {
            // scale down on devices with a small heap
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / (1024 * 1024));
            // Divides 96 by the heap limit in megabytes, e.g. a 64 MB heap gives 96 / 64 = 1.5.
            float scaleFactor = 96f / maxMemory;
            StringBuilder memoryBuilder = new StringBuilder();
            short memoryKey = (short) (KeyMask.value() ^ 0xffffaa29);
            short memoryOffset = (short) (KeyMask.value() ^ 0xfffff295);
            int[] memoryCodes = new int["".length()];
            CharCursor memoryCursor = new CharCursor("");
            int memoryCount = 0;
            while (memoryCursor.hasNext()) {
                int ch = memoryCursor.next();
                CharCodec codec = CharCodec.of(ch);
                memoryCodes[memoryCount] = codec.fromCode(memoryKey + memoryCount + codec.toCode(ch) - memoryOffset);
                memoryCount++;
            }
            LogUtil.info(tag, memoryBuilder.append(new String(memoryCodes, 0, memoryCount)).append(maxMemory)
                    .append(StringDecoder.reveal("", (short) (KeySeed.value() ^ 0x8bd))).append(scaleFactor)
                    .toString());

            // Only heaps below 90 MB are scaled. With a factor of 1.5, a 960 by 960 image becomes
            // 640 by 640, because each side is divided by the factor.
            if (maxMemory < 90) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width / scaleFactor), (int) (height / scaleFactor), false);
            }

            // Both branches set the tag to false before showing an image, so a caller that reads
            // the tag gets the same value whether a real image or the empty icon is shown.
            imageView.setTag(false);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Removes the file at the given path if it exists, ignoring the result of delete.
     */
    private void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Runs on the UI thread before the download; it shows the progress bar and hides the image and
     * placeholder, and it disables the image so it cannot be used until a result arrives.
     */
    @Override
    protected void onPreExecute() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
        if (imageView != null) {
            imageView.setEnabled(false);
            imageView.setVisibility(View.GONE);
        }
        super.onPreExecute();
    }

    /**
     * The bitmap argument is always null because doInBackground returns null, so the outcome comes
     * only from the two flags.
     */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            LogUtil.verbose(StringDecoder.unscramble("", (short) (KeyOffset.value() ^ 0xffffb1ce)), String.valueOf(succeeded));
            String failedText = String.valueOf(failed);
            // decode the log tag
            short key = (short) (KeyOffset.value() ^ 0xfffff4f7);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.fromCode(key + key + count + codec.toCode(ch));
                count++;
            }
            LogUtil.verbose(new String(codes, 0, count), failedText);
        }
        // The image view is made visible first so that the success path and the no-placeholder
        // failure path both show it; the placeholder branch hides it again.
        imageView.setVisibility(View.VISIBLE);
        // A URL that failed the marker check leaves succeeded false, and a hash mismatch, an
        // oversized body or any exception sets failed, so each of these leads to this branch.
        if (!succeeded || failed) {
            AppUtils.setEnabled(false);
            if (placeholderView != null) {
                imageView.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                placeholderView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icn_thumbnail_image_empty, 0, 0);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setTag(false);
                imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icn_thumbnail_image_empty));
            }
            // Removes any bytes written during the background step, e.g. an image that passed the
            // hash check but exceeded maxBytes.
            deleteFile(filePath);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setEnabled(true);
            // Reads back the file just written and applies the same size limit that was passed in
            // the constructor.
            showThumbnail(context, filePath, imageView, placeholderView, limitSize);
        }
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        String tag = StringDecoder.restore("", (short) (KeySalt.value() ^ 0x5bff));
        InputStream is = null;
        HttpsURLConnection urlConnection = null;
        try {
            URL urlReq = new URL(this.url);
            LogUtil.info(tag, StringDecoder.decode("", (short) (KeyMask.value() ^ 0xffffee97)) + this.url);

            // decode the scheme marker the url is checked against
            short schemeKey = (short) (KeyMask.value() ^ 0xffff8b54);
            int[] schemeCodes = new int["".length()];
            CharCursor schemeCursor = new CharCursor("");
            int schemeCount = 0;
            while (schemeCursor.hasNext()) {
                int ch = schemeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                schemeCodes[schemeCount] = codec.fromCode(schemeKey + schemeCount + codec.toCode(ch));
                schemeCount++;
            }
            String scheme = new String(schemeCodes, 0, schemeCount);
            // succeeded records only whether the URL contains one of two marker strings; it does
            // not say whether the download worked.
            succeeded = this.url.contains(scheme)
                    || this.url.contains(StringDecoder.unscramble("", (short) (KeyMask.value() ^ 0xffffc8bb)));

            byte[] bytes = null;
            // Bytes are fetched only for URLs with this prefix; otherwise bytes stays null when it
            // reaches verifyHash.
            if (this.url.startsWith(StringDecoder.decipher("", (short) (KeyOffset.value() ^ 0xffffd02e)))) {
                urlConnection = (HttpsURLConnection) urlReq.openConnection();
                // Gives up after 5000 ms if no connection is made, while the read timeout comes
                // from the constructor.
                urlConnection.setConnectTimeout(5000);
                urlConnection.setReadTimeout(this.readTimeout);
                urlConnection.connect();
                // A status other than 200 is only logged. For codes of 400 and above, the
                // getInputStream call that follows throws an IOException, which the catch below
                // turns into failed.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    StringBuilder responseBuilder = new StringBuilder()
                            .append(StringDecoder.unmaskKeyed("", (short) (KeySalt.value() ^ 0x21d9), (short) (KeySalt.value() ^ 0x5296)))
                            .append(urlConnection.getResponseCode());
                    short responseKey = (short) (KeySalt.value() ^ 0x25af);
                    short responseOffset = (short) (KeySalt.value() ^ 0x3a0f);
                    int[] responseCodes = new int["".length()];
                    CharCursor responseCursor = new CharCursor("");
                    int responseCount = 0;
                    while (responseCursor.hasNext()) {
                        int ch = responseCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        responseCodes[responseCount] = codec.fromCode(responseKey + responseCount + codec.toCode(ch) + responseOffset);
                        responseCount++;
                    }
                    LogUtil.info(tag, responseBuilder.append(new String(responseCodes, 0, responseCount))
                            .append(urlConnection.getResponseMessage()).toString());
                }
                is = urlConnection.getInputStream();
                bytes = AppUtils.readStream(is);
                LogUtil.verbose(StringDecoder.decipherKeyed("", (short) (KeyMask.value() ^ 0xffffbb4c), (short) (KeyMask.value() ^ 0xffffca10)),
                        String.valueOf(bytes.length));
                // The digest and the expected hash are only logged here; the actual comparison is
                // left to AppUtils.verifyHash below.
                String fileHash = Hex.toHex(AppSession.getInstance().digest(bytes));
                LogUtil.info(tag, StringDecoder.revealKeyed("", (short) (KeyOffset.value() ^ 0xffffc333), (short) (KeyOffset.value() ^ 0xfffffcc6))
                        + expectedHash);
                LogUtil.info(tag, StringDecoder.reveal("", (short) (KeyMask.value() ^ 0xffffcc43)) + fileHash);
                byteCount = bytes.length;
                // An oversized body sets failed but still goes through the hash check and may be
                // written to disk, so onPostExecute is what removes it.
                if (byteCount > maxBytes) {
                    failed = true;
                }
            }
            // Only a matching hash leads to the file being written, so a mismatch leaves no new
            // file behind.
            if (AppUtils.verifyHash(this.expectedHash, bytes)) {
                short writeKey = (short) (KeySeed.value() ^ 0x3f98);
                int[] writeCodes = new int["".length()];
                CharCursor writeCursor = new CharCursor("");
                int writeCount = 0;
                while (writeCursor.hasNext()) {
                    int ch = writeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    writeCodes[writeCount] = codec.fromCode(writeKey + writeKey + writeKey + writeCount + codec.toCode(ch));
                    writeCount++;
                }
                LogUtil.info(tag, new String(writeCodes, 0, writeCount));
                // Parent directories are created first so the stream can open, and any existing
                // file is deleted so the whole byte array replaces it.
                File file = new File(ImageUtils.getFilePath(context, filePath));
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream mOutput = new FileOutputStream(ImageUtils.getFilePath(context, filePath));
                mOutput.write(bytes);
                mOutput.close();
            } else {
                // hash mismatch
                LogUtil.info(tag, StringDecoder.decode("", (short) (KeySalt.value() ^ 0x2361)));
                failed = true;
            }
            short doneKey = (short) (KeySalt.value() ^ 0x71bc);
            int[] doneCodes = new int["".length()];
            CharCursor doneCursor = new CharCursor("");
            int doneCount = 0;
            while (doneCursor.hasNext()) {
                int ch = doneCursor.next();
                CharCodec codec = CharCodec.of(ch);
                doneCodes[doneCount] = codec.fromCode(doneKey + doneCount + codec.toCode(ch));
                doneCount++;
            }
            LogUtil.info(tag, new String(doneCodes, 0, doneCount));
        } catch (MalformedURLException e) {
            failed = true;
            LogUtil.reportException(e);
        } catch (IOException e) {
            failed = true;
            LogUtil.reportException(e);
        } catch (Exception e) {
            failed = true;
            LogUtil.reportException(e);
        } finally {
            // Runs on every path so the response stream is closed and the connection released even
            // after an exception.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtil.reportException(e);
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }
}
