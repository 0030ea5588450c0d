/*
 * On click, checks whether a runtime permission has been granted to the preview screen. If it has
 * not, the permission is requested with a rationale under the SAVE_IMAGE request code. If it has,
 * the image is saved straight away.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import ut.PermissionRequestCodes;

public class PermissionClickListener2 implements View.OnClickListener {

    public final PreviewScreen activity;

    public PermissionClickListener2(PreviewScreen previewScreen) {
        this.activity = previewScreen;
    }

    @Override
    public void onClick(View view) {
        String permission = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x14c1));
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            AppUtils2.requestPermissionWithRationale(activity, permission, PermissionRequestCodes.SAVE_IMAGE);
        } else {
            PreviewScreen.saveImageAfterPermission(activity);
        }
    }

}
