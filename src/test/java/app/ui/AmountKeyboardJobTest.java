package app.ui;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cyterex.apps.pingit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The amount keyboard (AmountKeyboardService): its top-up button, which opens the banking app. */
@RunWith(RobolectricTestRunner.class)
public class AmountKeyboardJobTest {
    @Test
    public void topUpWithoutTheBankingAppInstalledStaysOnTheKeyboard() {
        AmountKeyboardService keyboard = Robolectric.buildService(AmountKeyboardService.class).get();
        View topUp = new View(keyboard);
        topUp.setId(R.id.btnTopUp);

        keyboard.onClick(topUp);

        assertNull(shadowOf(keyboard).getNextStartedActivity());
    }
}
