/*
 * Handles a choice from a payment screen's dialog. It records which item was picked in a parameter
 * map, then either requests a missing permission or carries on directly: item 0 needs two
 * permissions before a file is shared, and any other item needs the second permission before a
 * picker is launched. Exceptions are reported through LogUtil and shown as a short toast.
 */
package app.ui;

import ui.PaymentFragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final PaymentFragment owner;

    public PermissionDialogListener(PaymentFragment paymentFragment) {
        this.owner = paymentFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String firstPermission = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x6f46));
        try {
            // Any exception thrown here is reported, the toast is shown and the handler ends
            // before any choice is recorded.
            System.gc();
        } catch (Exception e) {
            LogUtil.reportException(e);
            Toast.makeText(this.owner.getActivity(), StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8b30), (short) (RandomSource.nextInt() ^ 0xffff9f8d)), Toast.LENGTH_SHORT).show();
            return;
        }
        String choiceKey = StringDecryptor.startsWith("", (short) (SeedGenerator.seedInt() ^ 0xffff9329));
        String secondPermission = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff877c), (short) (SeedGenerator.seedInt() ^ 0xfffff9ba));
        try {
            // Index 0 is the first dialog item; every other index takes the picker path.
            if (which == 0) {
                PaymentFragment.getParamMap2(this.owner).put(choiceKey, Boolean.valueOf(true));
                int firstPermissionState = ContextCompat.checkSelfPermission(PaymentFragment.getPaymentHost(this.owner), firstPermission);
                int secondPermissionState = ContextCompat.checkSelfPermission(PaymentFragment.getHostActivity(this.owner), secondPermission);
                // A state of 0 equals PackageManager.PERMISSION_GRANTED. The first permission is
                // checked before the second, so a user missing both is asked for one at a time and
                // the file is shared only once both are granted.
                if (firstPermissionState != 0) {
                    AppUtils2.requestPermissionWithRationale(PaymentFragment.getPresenter(this.owner), firstPermission, ConfigValues3.PRIMARY_PERMISSION_REQUEST);
                } else if (secondPermissionState != 0) {
                    AppUtils2.requestPermissionWithRationale(PaymentFragment.getOwnerModel(this.owner), secondPermission, ConfigValues3.SECONDARY_PERMISSION_REQUEST);
                } else {
                    this.owner.shareFile2();
                }
            } else {
                PaymentFragment.getParamMap(this.owner).put(choiceKey, Boolean.valueOf(false));
                // Only the second permission is needed on this path.
                if (ContextCompat.checkSelfPermission(PaymentFragment.getRequestHolder(this.owner), secondPermission) != PackageManager.PERMISSION_GRANTED) {
                    AppUtils2.requestPermissionWithRationale(PaymentFragment.getHelper(this.owner), secondPermission, ConfigValues3.SECONDARY_PERMISSION_REQUEST);
                } else {
                    this.owner.launchPickerIntent();
                }
            }
        } catch (Exception e) {
            // Any exception from the map writes, the permission checks or the follow-up actions is
            // reported and shown with the same toast text as the earlier failure.
            LogUtil.reportException(e);
            Toast.makeText(this.owner.getActivity(), StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8b30), (short) (RandomSource.nextInt() ^ 0xffff9f8d)), Toast.LENGTH_SHORT).show();
        }
    }
}
