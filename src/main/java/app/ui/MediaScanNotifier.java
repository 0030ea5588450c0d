/*
 * Asks the platform media scanner to index one file and logs each stage. The constructor stores
 * the path and starts an asynchronous connection. The scanner then calls onMediaScannerConnected,
 * which requests the scan of the stored path, and later onScanCompleted, which disconnects. Each
 * stage logs a message built from a derived prefix and the path, under a derived tag.
 */
package app.ui;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Requests a media scan of a single file through the media scanner.
 *
 */
public class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {

    /** The media scanner connection. */
    private MediaScannerConnection mediaScannerConnection;

    /** The file to scan. */
    private String imageFile = null;

    /**
     * Connects to the media scanner so that the given file gets scanned.
     *
     * @param path
     *         - Path of the file
     * @param context
     */
    public MediaScanNotifier(Context context, String path) {
        // imageFile must be set before connect, because the connected callback reads it.
        imageFile = path;
        mediaScannerConnection = new MediaScannerConnection(context, this);
        // connect returns before the callbacks arrive; the connection holds this object as client,
        // so both callbacks come back here.
        mediaScannerConnection.connect();

        // The log prefix adds key + key + index to each code point; the path is then appended to
        // it.
        short key = (short) (SeedGenerator2.nextInt() ^ 0xb06);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
            length++;
        }
        final String message = new String(codePoints, 0, length) + path;

        // The log tag lowers each code point by key + index and then by offset. With key 3, offset
        // 4 and index 1, the drop is 8.
        key = (short) (RandomSource2.nextRandomInt() ^ 0x1062);
        final short offset = (short) (RandomSource2.nextRandomInt() ^ 0x4a7c);
        codePoints = new int["".length()];
        reader = new CodePointReader("");
        length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
            length++;
        }
        LogUtil.info(new String(codePoints, 0, length), message);
    }

    /*
     * @see android.media.MediaScannerConnection.MediaScannerConnectionClient#onMediaScannerConnected()
     */
    @Override
    public void onMediaScannerConnected() {
        // A null MIME type leaves the type for the scanner to decide; the result arrives in
        // onScanCompleted.
        mediaScannerConnection.scanFile(imageFile, null);
        final String message = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff9033), (short) (RandomSource.nextInt() ^ 0xffff9357)) + imageFile;

        final short key = (short) (RandomSource2.nextRandomInt() ^ 0x4e50);
        final short offset = (short) (RandomSource2.nextRandomInt() ^ 0xce7);
        final int[] codePoints = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + offset);
            length++;
        }
        LogUtil.info(new String(codePoints, 0, length), message);
    }

    /*
     * @see android.media.MediaScannerConnection.MediaScannerConnectionClient#onScanCompleted(java.lang.String, android.net.Uri)
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnecting here ends the connection once the one requested file is done. The path
        // logged is the one the scanner reports.
        mediaScannerConnection.disconnect();
        final String message = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffebf0), (short) (RandomSource.nextInt() ^ 0xffff9089)) + path;

        final short key = (short) (SeedGenerator.seedInt() ^ 0xffffb990);
        final int[] codePoints = new int["".length()];
        final CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The key counts three times: with key 2 and index 1, the drop is 7.
            codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + length));
            length++;
        }
        LogUtil.info(new String(codePoints, 0, length), message);
    }
}
