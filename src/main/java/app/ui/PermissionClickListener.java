package app.ui;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import ut.PermissionRequestCodes;

/** The download button of the gift picture: saves it once storage may be written. */
public class PermissionClickListener implements View.OnClickListener {
    public final DialogHelper3 helper;

    public PermissionClickListener(DialogHelper3 helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        String permission = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x14c1));
        if (ContextCompat.checkSelfPermission(helper, permission) != PackageManager.PERMISSION_GRANTED) {
            AppUtils2.requestPermissionWithRationale(helper, permission, PermissionRequestCodes.SAVE_IMAGE);
        } else {
            DialogHelper3.runSaveImage(helper);
        }
    }
}
