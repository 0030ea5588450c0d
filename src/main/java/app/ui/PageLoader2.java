package app.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one version of a hybrid content package into its folder: first the package's manifest,
 * then every file the manifest lists. Each step runs on its own thread and reports to a callback.
 */
public class PageLoader2 {
    private static final int RESULT_OK = 0;
    private static final int RESULT_FAILED = 1;
    private static final int TIMEOUT_MILLIS = 30000;

    private final String basePath;
    private final StoragePaths entry;
    // Told of files that could not be fetched, as the cache reports its other failures.
    private final SettingsStore4 notifier;

    public PageLoader2(String basePath, StoragePaths entry, SettingsStore4 notifier) {
        this.basePath = basePath;
        this.entry = entry;
        this.notifier = notifier;
    }

    /** Fetches the manifest of the package into the package folder. */
    public void load(final StoragePaths target, final PageLoadCallback callback) {
        new Thread(() -> callback.onLoaded(target, download(target.getLogDir()) ? RESULT_OK : RESULT_FAILED)).start();
    }

    /** Fetches every file the manifest lists; the callback hears once, after the last one. */
    public void fetchAll(final PageLoadCallback callback, final ServiceConfig2 manifest) {
        new Thread(() -> {
            boolean complete = true;
            for (String path : manifest.getEntries().keySet()) {
                if (!download(path)) {
                    complete = false;
                    break;
                }
            }
            callback.onLoaded(entry, complete ? RESULT_OK : RESULT_FAILED);
        }).start();
    }

    // Copies the package's file at the relative path from the server to the same path in the folder.
    private boolean download(String relativePath) {
        String target = basePath + relativePath;
        HttpURLConnection connection = null;
        try {
            File file = new File(target);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException(parent.getPath());
            }
            connection = (HttpURLConnection) new URL(entry.getCachePath() + relativePath).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException(String.valueOf(code));
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                StreamUtils.copy(in, out);
            }
            return true;
        } catch (IOException e) {
            LogUtil.reportException(e);
            notifier.loadDefaults(target);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
