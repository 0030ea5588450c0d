/*
 * Dialog button listener that dismisses the dialog first and only then asks the payment screen to
 * refresh its UI through PaymentFragment2.refreshUi.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener2 implements DialogInterface.OnClickListener {
        public final PaymentFragment2 owner;

        public DismissClickListener2(PaymentFragment2 owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            PaymentFragment2.refreshUi(owner);
        }
    }
