package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;

import com.cyterex.apps.pingit.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The card picture's image source: the gallery button asks for the storage permission, and once it
 * is granted the screen goes on to the gallery. No picker app is installed here, so the gallery step
 * ends in the screen's "no picker" notice. The screen cannot open here (BaseActivity2.onCreate), so
 * its session map is set by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalizeImageJobTest {

    @Test
    public void grantingTheGalleryPermissionGoesOnToTheGallery() {
        PersonalizeImageActivity screen = Robolectric.buildActivity(PersonalizeImageActivity.class).get();
        screen.params = new HashMap<>();
        View galleryButton = new View(screen);
        galleryButton.setId(R.id.btn_choose_from_gallery);

        new ImageSourceClickListener(screen).onClick(galleryButton);
        int requestCode = shadowOf(screen).getLastRequestedPermission().requestCode;
        screen.onRequestPermissionsResult(requestCode, new String[] {""}, new int[] {PackageManager.PERMISSION_GRANTED});

        assertEquals(1, ShadowToast.shownToastCount());
    }

    // The picture under a message effect (EffectActivity, and EffectPreviewActivity before sending)
    // is held weakly: once the collector clears it, the effect asks again and gets it decoded anew.
    // The picture's path comes under a hidden extra; Robolectric decodes any path to a stand-in.
    @Test
    public void effectScreensDecodeThePictureAgainAfterTheCollectorClearsIt() {
        EffectActivity screen = Robolectric.buildActivity(EffectActivity.class).get();
        EffectPreviewActivity preview = Robolectric.buildActivity(EffectPreviewActivity.class).get();
        screen.getBitmap();
        preview.getBitmap();

        WeakReference<Object> sentinel = new WeakReference<>(new Object());
        for (int i = 0; i < 100 && sentinel.get() != null; i++) {
            System.gc();
        }

        assertNotNull(screen.getBitmap());
        assertNotNull(preview.getBitmap());
    }
}
