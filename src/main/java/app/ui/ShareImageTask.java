package app.ui;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the picture a transaction is shared with, keeps it only when its digest matches the one
 * the server announced, and hands the saved file back to the transaction screen to share.
 */
public class ShareImageTask extends AsyncTask<String, String, String> {
    private static final String TAG = ShareImageTask.class.getSimpleName();

    public final DialogHelper3 helper;
    private final String url;
    private final String destPath;
    private final String hash;

    public ShareImageTask(DialogHelper3 helper, String url, String destPath, String hash) {
        this.helper = helper;
        this.url = url;
        this.destPath = destPath;
        this.hash = hash;
    }

    @Override
    protected String doInBackground(String... ignored) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.warning(TAG, connection.getResponseCode() + " " + connection.getResponseMessage());
                return null;
            }
            byte[] imageBytes;
            try (InputStream in = connection.getInputStream()) {
                imageBytes = AppUtils2.readStream(in);
            }
            byte[] digest = AppSession2.getInstance().digest(imageBytes);
            if (digest == null || hash == null || !hash.equalsIgnoreCase(Hex.toHex(digest))) {
                LogUtil.warning(TAG, url);
                return null;
            }
            File file = new File(destPath);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(imageBytes);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            LogUtil.reportException(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String savedPath) {
        DialogHelper3.onShareImageReady(helper, savedPath);
    }
}
