package app.ui;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the files of one content package, one CacheWriteTask a file. The tasks count a latch down;
 * the last one marks the package folder complete and tells the listener.
 */
public class CachedPageLoader {
    private static final int RESULT_OK = 0;
    private static final int RESULT_FAILED = 1;
    private static final int RESULT_CHECKSUM = 2;
    private static final int TIMEOUT_MILLIS = 30000;
    private static final int THREADS = 4;

    // The package folder on the device, ending in a separator.
    private final String baseUrl;
    private final StoragePaths request;
    // Told of files that could not be fetched, as the cache reports its other failures.
    private final SettingsStore4 notifier;
    private final Map<String, Descriptor> cache = Collections.synchronizedMap(new HashMap<String, Descriptor>());
    private CountDownLatch latch = new CountDownLatch(0);
    private boolean failureReported;

    public CachedPageLoader(String baseUrl, StoragePaths request, SettingsStore4 notifier) {
        this.baseUrl = baseUrl;
        this.request = request;
        this.notifier = notifier;
    }

    /** Fetches every file the manifest lists; the listener hears once: 0 when all came, else the failure code. */
    public void fetchAll(ItemSelectionListener listener, ServiceConfig2 manifest) {
        List<ServerInfo2> entries = new ArrayList<>(manifest.getEntries().values());
        cache.clear();
        failureReported = false;
        latch = new CountDownLatch(entries.size());
        if (entries.isEmpty()) {
            listener.onItemSelected(request, RESULT_OK);
            return;
        }
        ExecutorService executor = Executors.newFixedThreadPool(THREADS);
        for (ServerInfo2 entry : entries) {
            executor.execute(new CacheWriteTask(this, entry, listener));
        }
        executor.shutdown();
    }

    // Copies one file from the server to the folder and checks it against the manifest's checksum.
    private Descriptor fetch(ServerInfo2 entry, String url, String path) {
        HttpURLConnection connection = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException(parent.getPath());
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException(String.valueOf(status));
            }
            byte[] data;
            try (InputStream in = connection.getInputStream()) {
                data = StreamUtils.toByteArray(in);
            }
            if (entry.getEmail() != null && !SecureFileUtils.checksumMatches(new ByteArrayInputStream(data), entry.getEmail())) {
                return new Descriptor(RESULT_CHECKSUM, data.length, entry.getSessionId(), path, 0);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            return new Descriptor(RESULT_OK, data.length, entry.getSessionId(), path, 0);
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtil.reportException(e);
            return new Descriptor(RESULT_FAILED, 0, entry.getSessionId(), path, 0);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // Only the first failing file is reported: the package is incomplete either way.
    private synchronized void reportFailure(Descriptor descriptor, ItemSelectionListener listener) {
        if (failureReported) {
            return;
        }
        failureReported = true;
        notifier.loadDefaults(descriptor.getValue());
        listener.onItemSelected(request, descriptor.getCode());
    }

    public static CountDownLatch getLatch(CachedPageLoader loader) {
        return loader.latch;
    }

    public static String getBaseUrl(CachedPageLoader loader) {
        return loader.baseUrl;
    }

    public static StoragePaths getRequest(CachedPageLoader loader) {
        return loader.request;
    }

    public static Map<String, Descriptor> getCache(CachedPageLoader loader) {
        return loader.cache;
    }

    public static Descriptor fetchPage(CachedPageLoader loader, ServerInfo2 entry, String url, String path) {
        return loader.fetch(entry, url, path);
    }

    public static void dispatchResult(CachedPageLoader loader, Descriptor descriptor, ItemSelectionListener listener) {
        loader.reportFailure(descriptor, listener);
    }
}
