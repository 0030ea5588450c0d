/*
 * Shows a long toast in the host fragment's context and picks between two messages based on
 * whether the fragment reports that a warning is shown. The host comes from the MediaScanListener
 * passed in. Toasts must be shown from a thread with a looper, such as the main thread.
 */
package app.ui;

import android.widget.Toast;

public class ToastRunnable implements Runnable {
    public final MediaScanListener holder;

    public ToastRunnable(MediaScanListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (EodSummaryFragment.isWarningShown(holder.host)) {
            Toast.makeText(
                    EodSummaryFragment.getContext(holder.host),
                    StringDecryptor.decryptXorMix("", (short) (SeedSource.nextSeed() ^ 0xffffe8e2)),
                    Toast.LENGTH_LONG
            ).show();
        } else {
            Toast.makeText(
                    EodSummaryFragment.getContext(holder.host),
                    StringDecryptor.decryptShiftAdd("", (short) (SeedGenerator2.nextInt() ^ 0x7453)),
                    Toast.LENGTH_LONG
            ).show();
        }
    }
}
