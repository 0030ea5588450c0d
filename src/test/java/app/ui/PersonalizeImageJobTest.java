package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;

import com.cyterex.apps.pingit.R;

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
}
