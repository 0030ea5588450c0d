package app.ui;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Content URIs for the files the app shares through its file provider. The URIs handed out are
 * kept, so asking again for the same file gives the same URI.
 */
public final class FileUris {
    private static final Map<String, Uri> issued = new HashMap<>();

    private FileUris() {
    }

    /** Forgets the URIs handed out so far; the next requests resolve their files afresh. */
    public static synchronized void init() {
        issued.clear();
    }

    /**
     * The content URI of the file under the provider with this authority.
     *
     * @throws FetchException when no such provider is declared or the file lies outside its paths
     */
    public static synchronized Uri getUriForFile(Context context, String authority, File file) throws FetchException {
        String key = authority + File.pathSeparator + file.getAbsolutePath();
        Uri uri = issued.get(key);
        if (uri != null) {
            return uri;
        }
        try {
            uri = FileProvider.getUriForFile(context, authority, file);
        } catch (IllegalArgumentException ex) {
            throw new FetchException(ex);
        }
        issued.put(key, uri);
        return uri;
    }
}
