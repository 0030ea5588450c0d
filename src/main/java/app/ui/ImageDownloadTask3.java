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

/**
 * Fetches the picture an international payment is shared with. A picture whose digest matches the
 * one the server gave is saved, recorded and attached to the share; the share chooser opens either way.
 */
public class ImageDownloadTask3 extends AsyncTask<String, String, String> {
    private static final String TAG = "ImageDownloadTask3";

    public final IntlReviewFragment fragment;
    private final String url;
    private final String destPath;
    private final String hash;
    private String filePath = "";
    private boolean upToDate;

    public ImageDownloadTask3(IntlReviewFragment fragment, String url, String destPath, String hash) {
        this.fragment = fragment;
        this.url = url;
        this.destPath = destPath;
        this.hash = hash;
    }

    @Override
    protected String doInBackground(String... unused) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.info(TAG, connection.getResponseCode() + " " + connection.getResponseMessage());
                return null;
            }
            in = connection.getInputStream();
            byte[] imageBytes = AppUtils2.readStream(in);
            byte[] digest = AppSession2.getInstance().digest(imageBytes);
            String digestHex = digest == null ? null : Hex2.toHex(digest);
            if (hash != null && hash.equals(digestHex)) {
                upToDate = true;
                File file = new File(destPath);
                filePath = file.getAbsolutePath();
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                } else {
                    file.delete();
                }
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
                try (OutputStream out = new FileOutputStream(destPath)) {
                    out.write(jpeg.toByteArray());
                }
            } else {
                new WebRequestHandler(null).putSavedCredentials(url, false, true);
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        } finally {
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

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (upToDate) {
            String identifier = IntlReviewFragment.getPaymentData(fragment).getIdentifier();
            RecordStore store = new RecordStore(IntlReviewFragment.getHost(fragment));
            store.openWritable();
            ProfileInfo picture = new ProfileInfo();
            picture.setAvatarUrl(filePath);
            picture.setSessionToken(AppUtils2.digestHex(identifier));
            picture.setUserName(hash);
            picture.setDeviceId(AppUtils2.getFormattedTimestamp());
            store.insertSummary(picture);
            store.close2();
            IntlReviewFragment.setAttachmentPath(fragment, filePath);
        }
        IntlReviewFragment.accessShowShareChooser(fragment);
    }
}
