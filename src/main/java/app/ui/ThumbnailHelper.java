/*
 * Static helpers that crop bitmaps to thumbnails with ThumbnailUtils, optionally after correcting
 * EXIF rotation, and that remove a cached file.
 */
package app.ui;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import java.io.File;

public class ThumbnailHelper {

    public static Bitmap extractThumbnail(Bitmap sourceBitmap, int width, int height) {
        return ThumbnailUtils.extractThumbnail(sourceBitmap, width, height);
    }

    public static Bitmap extractCachedThumbnail(Bitmap sourceBitmap, String imagePath, int width, int height) {
        // If fixExifRotation returns null, the unrotated source bitmap is cropped instead.
        Bitmap orientedBitmap = ImageUtils.fixExifRotation(sourceBitmap, imagePath);
        if (orientedBitmap != null) {
            return ThumbnailUtils.extractThumbnail(orientedBitmap, width, height);
        } else {
            return ThumbnailUtils.extractThumbnail(sourceBitmap, width, height);
        }
    }

    /**
     * Deletes the file for the given name if it exists.
     *
     * @param filename the name the file path is built from
     */
    public static void deleteCachedFile(String filename) {
        String directory = StringDecryptor.decryptAlternate("", (short) (RandomSource2.nextRandomInt() ^ 0x4D6E), (short) (RandomSource2.nextRandomInt() ^ 0x1ADC));
        String suffix = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xFFFFA978), (short) (RandomSource.nextInt() ^ 0xFFFFB6E4));
        try {
            // The path is the computed directory, then a separator, the name and a computed
            // suffix.
            File cachedFile = new File(directory, File.separator + filename + suffix);
            if (cachedFile.exists()) {
                cachedFile.delete();
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }
}
