package app.ui;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;

/** Helpers of the response cache. */
public final class CacheUtil {
    private CacheUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        MessageFormatter.closeQuietly(closeable);
    }

    /** The cache key of a URL: the hex MD5 of its text, which the disk cache accepts as a file name. */
    public static String hashKey(String url) {
        return ByteString.of(url.getBytes(StandardCharsets.UTF_8)).md5().hex();
    }
}
