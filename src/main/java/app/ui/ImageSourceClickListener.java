/*
 * Handles taps on the image personalisation buttons by switching on the view id and calling static
 * helpers on PersonalizeImageActivity. The gallery and camera buttons first record which source
 * was chosen, then check runtime permissions. A missing permission is requested through AppUtils2
 * with a request code from ConfigValues3, and the picker is launched only once every needed
 * permission is granted. The confirm, restore and continue buttons either finalise the image or
 * show one of the activity's dialogs.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

public class ImageSourceClickListener implements View.OnClickListener {

    public final PersonalizeImageActivity activity;

    public ImageSourceClickListener(PersonalizeImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both strings are built on every click, including clicks on buttons that use neither of
        // them.
        String sourceKey = StringDecryptor.decryptOffset("", (short) (KeySeed.value() ^ 0xffffa46f),
                (short) (KeySeed.value() ^ 0xffffea82));
        String galleryPermission = StringDecryptor.decryptOrAnd("", (short) (MaskSeed.value() ^ 0x699b),
                (short) (MaskSeed.value() ^ 0x2ddc));
        switch (id) {
            case R.id.btn_choose_from_gallery:
                // false marks the gallery as the chosen source in getDataMap. The camera branch
                // writes true under the same key, but through getSessionData.
                PersonalizeImageActivity.getDataMap(activity).put(sourceKey, false);
                int galleryPermissionState = ContextCompat.checkSelfPermission(activity, galleryPermission);
                // If the permission is not yet granted, the gallery is not opened on this tap;
                // only the permission request is made.
                if (galleryPermissionState != PackageManager.PERMISSION_GRANTED) {
                    AppUtils2.requestPermissionWithRationale(activity, galleryPermission, ConfigValues3.REQUEST_GALLERY_PERMISSION);
                } else {
                    PersonalizeImageActivity.accessLaunchGallery(activity);
                }
                break;
            case R.id.btn_take_picture: {
                // set the session flag, then check permissions before taking a picture
                PersonalizeImageActivity.getSessionData(activity).put(sourceKey, true);
                // The camera permission name is built one code point at a time: each code point is
                // shifted by mask plus its index, minus offset, through the GlyphCodec chosen for
                // that code point.
                short mask = (short) (KeySeed.value() ^ 0xfffff808);
                short offset = (short) (KeySeed.value() ^ 0xffffb45d);
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    decoded[index] = codec.encode(mask + index + codec.decode(codePoint) - offset);
                    index++;
                }
                String cameraPermission = new String(decoded, 0, index);
                int cameraPermissionState = ContextCompat.checkSelfPermission(activity, cameraPermission);
                int galleryPermissionState1 = ContextCompat.checkSelfPermission(activity, galleryPermission);
                // The camera permission is checked first. If both permissions are missing, only
                // the camera one is requested on this tap, and the camera opens only once both are
                // granted.
                if (cameraPermissionState != PackageManager.PERMISSION_GRANTED) {
                    AppUtils2.requestPermissionWithRationale(activity, cameraPermission, ConfigValues3.REQUEST_CAMERA_PERMISSION);
                } else if (galleryPermissionState1 != PackageManager.PERMISSION_GRANTED) {
                    AppUtils2.requestPermissionWithRationale(activity, galleryPermission, ConfigValues3.REQUEST_GALLERY_PERMISSION);
                } else {
                    PersonalizeImageActivity.accessLaunchCamera(activity);
                }
                break;
            }

            case R.id.btn_confirm_image:
                // When no custom image is set, the terms dialog is shown instead of finalising the
                // image.
                if (PersonalizeImageActivity.isCustomImageSet(activity)) {
                    PersonalizeImageActivity.accessFinalizeImage(activity);
                } else {
                    PersonalizeImageActivity.accessShowTncDialog(activity);
                }
                break;
            case R.id.btn_restore_default:
                PersonalizeImageActivity.accessShowRestoreDialog(activity);
                break;
            // The dialog returned by getDialog is dismissed before the image is finalised.
            case R.id.btnContinue:
                // dismiss dialog and finalize image
                PersonalizeImageActivity.getDialog(activity).dismiss();
                PersonalizeImageActivity.accessFinalizeImage(activity);
                break;

            default:
                break;
        }
    }
}
