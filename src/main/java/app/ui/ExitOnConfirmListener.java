/*
 * On a dialog button press, saves the screen's QR bitmap to the gallery, then shows a short toast
 * and finishes the activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

public class ExitOnConfirmListener implements DialogInterface.OnClickListener {
    public final SaveQrActivity activity;

    public ExitOnConfirmListener(SaveQrActivity saveQrActivity) {
        this.activity = saveQrActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // The file name is the QR name plus a decoded suffix. If saveToGallery returns null, the
        // activity stays open and no toast appears.
        if (ImageUtils.saveToGallery(SaveQrActivity.captureQrBitmap(this.activity), SaveQrActivity.getQrName(this.activity) + StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 13509)), this.activity) != null) {
            Toast.makeText(this.activity, StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ -1054)), Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
