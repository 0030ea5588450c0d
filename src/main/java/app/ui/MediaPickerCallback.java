/*
 * Callback contract for a media picker: checking URI support, reporting a file selection or error,
 * signalling close, and looking up display names.
 */
package app.ui;

import android.net.Uri;

public interface MediaPickerCallback {
    boolean isUriSupported(Uri uri);

    void onFileError(String uri);

    void onFileSelected(String fileDetails);

    void onPickerClosed();
    String resolveDisplayName(String contentId);
}
