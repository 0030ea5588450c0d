/*
 * Dialog click handler that submits the host fragment's delivery details whichever button was
 * pressed. It collects the customer name, email, opt-out checkbox state and opted-out flag, plus
 * three strings looked up in the host's stored maps, and hands them all to sendDode.
 */
package app.ui;

import android.content.DialogInterface;

public class PocketCreateClickListener implements DialogInterface.OnClickListener {

    public final DeliveryDetailsFragment host;

    public PocketCreateClickListener(DeliveryDetailsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            DeliveryDetailsFragment.sendDode(host,
                    DeliveryDetailsFragment.getCustomerName(host),
                    DeliveryDetailsFragment.getEmail(host),
                    DeliveryDetailsFragment.getOptOutCheckBox(host).isChecked(),
                    DeliveryDetailsFragment.isOptedOut(host),
                    (String) DeliveryDetailsFragment.getBundleValues(host)
                            .get(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffa182))),
                    (String) DeliveryDetailsFragment.getHeldValues(host)
                            .get(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffbe1a))),
                    (String) DeliveryDetailsFragment.getStoredValues(host)
                            .get(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff8adf))));
        } catch (Exception exception) {
            // Any exception raised while collecting or sending, including a failed String cast, is
            // reported and swallowed, so the click cannot crash the dialog.
            LogUtil.reportException(exception);
        }
    }
}
