package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixsafen.android.sdk.capture.DocumentType;
import com.ixsafen.android.sdk.capture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The identity-document capture flow as Navigator opens it: the user picks the passport on the SDK's
 * selection screen, submits on its final screen, and the host hands the chosen document back.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentCaptureJobTest {

    @Test
    public void choosingThePassportAndSubmittingHandsItBack() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openYvSetup(launcher);
        Intent captureIntent = shadowOf(launcher).getNextStartedActivity();
        IxsafenPresenter capture = Robolectric.buildActivity(IxsafenPresenter.class, captureIntent).setup().get();

        capture.findViewById(R.id.passportContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the final screen's fragment transaction runs
        capture.findViewById(R.id.submit).performClick();

        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(DocumentType.PASSPORT,
                shadowOf(capture).getResultIntent().getSerializableExtra(IxsafenPresenter.EXTRA_DOCUMENT_TYPE));
    }
}
