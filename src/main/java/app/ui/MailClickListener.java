/*
 * Dismisses the dialog, then starts an activity whose intent action comes from StringDecryptor and
 * whose data is the fragment's delivery info parsed as a URI. If starting fails, it shows a long
 * toast and both reports and logs the exception.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class MailClickListener implements DialogInterface.OnClickListener {

    public final BuyItSummaryFragment2 bagl;

    public MailClickListener(BuyItSummaryFragment2 bagView) {
        bagl = bagView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        // Starts empty, and stays empty when AppUtils2.isBlank holds for the delivery info, so
        // Uri.parse gets an empty string instead of that value.
        String deliveryInfo = "";
        if (!AppUtils2.isBlank(BuyItSummaryFragment2.getDeliveryInfo(bagl))) {
            deliveryInfo = BuyItSummaryFragment2.getDeliveryInfo(bagl);
        }
        Intent emailIntent = new Intent(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x2120)));
        emailIntent.setData(Uri.parse(deliveryInfo));
        // With NO_HISTORY the started activity is not kept once the user leaves it, and NEW_TASK
        // starts it in a new task.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            bagl.startActivity(emailIntent);

        } catch (Exception e) {
            // Catching Exception also covers ActivityNotFoundException, which is thrown when no
            // installed app handles the intent.
            android.widget.Toast.makeText(bagl.getActivity().getBaseContext(),
                    StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xFFFF8108)), Toast.LENGTH_LONG).show();
            LogUtil.reportException(e);
            LogUtil.warning(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x0030)), StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xFFFFEEA7)));
        }


    }
}
