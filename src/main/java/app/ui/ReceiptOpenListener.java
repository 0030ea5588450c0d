package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Opens the receipt of a transaction in a viewer once the customer agrees to leave the app for it. */
public class ReceiptOpenListener implements DialogInterface.OnClickListener {
    public final ActivityDetails activity;
    public final String receiptUrl;

    public ReceiptOpenListener(ActivityDetails activity, String receiptUrl) {
        this.activity = activity;
        this.receiptUrl = receiptUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (AppUtils2.isBlank(receiptUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(receiptUrl));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
