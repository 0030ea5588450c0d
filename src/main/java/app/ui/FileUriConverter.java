/*
 * Converts between a File and a Uri, in both directions.
 */
package app.ui;

import android.net.Uri;

import java.io.File;

public interface FileUriConverter {
    File toFile(Uri imgPath);

    Uri toUri(File imgPath);
}
