/*
 * Receives a MediaScannerConnection result for EodSummaryFragment. When the scan returned a Uri,
 * it logs the path and Uri; either way, it records on the fragment whether a Uri came back. It
 * then posts a ToastRunnable through the host activity's runOnUiThread in both cases.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final EodSummaryFragment host;

    public MediaScanListener(EodSummaryFragment eodSummaryFragment) {
        this.host = eodSummaryFragment;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public void onScanCompleted(String str, Uri uri) {
        // A null Uri means the scan failed, so the warning flag is set false. A non-null Uri sets
        // it true after two log lines that share one tag.
        if (uri != null) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x6a7e);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharTransform transform = CharTransform.of(codePoint);
                codePoints[index] = transform.fromValue(key + index + transform.toValue(codePoint));
                index++;
            }
            // The first log line places the scanned path between a computed prefix and a suffix.
            String message = new String(codePoints, 0, index) + str
                    + StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffe27d));
            String tag = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9743));
            LogUtil.info(tag, message);
            LogUtil.info(tag, StringDecryptor.decryptBitmask("", (short) (SeedGenerator2.nextInt() ^ 0x47ac), (short) (SeedGenerator2.nextInt() ^ 0x75be)) + uri);
            EodSummaryFragment.setWarningShown(this.host, true);
        } else {
            EodSummaryFragment.setWarningShown(this.host, false);
        }
        ((BaseFragment) this.host).host.runOnUiThread(new ToastRunnable(this));
    }
}
