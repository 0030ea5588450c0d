/*
 * Dialog button listener for a payment review screen: on a click it stores false under a built key
 * in the screen's data map, obtained through PaymentReviewFragment2.getDataMap, and then dismisses
 * the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.HashMap;

public class DisableOptionListener implements DialogInterface.OnClickListener {
        public final PaymentReviewFragment2 owner;

        public DisableOptionListener(PaymentReviewFragment2 owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            HashMap dataMap = PaymentReviewFragment2.getDataMap(owner);
            dataMap.put(StringDecryptor.decryptPair("", (short) (RandomSource.nextInt() ^ 0xffffe6f5), (short) (RandomSource.nextInt() ^ 0xffff9aab)), false);
            dialogInterface.dismiss();
        }
    }
