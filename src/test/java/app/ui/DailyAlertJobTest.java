package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The alert a screen shows at most once a day (AppUtils3.showDailyDialog): the time it was shown is
 * kept in the application's session store, and it stays away for the rest of that day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DailyAlertJobTest {

    @Test
    public void alertShowsTheFirstTimeAndNotAgainThatDay() {
        BaseDialogActivity screen = Robolectric.buildActivity(BaseDialogActivity.class).get();

        AppUtils3.showDailyDialog(screen);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AppUtils3.showDailyDialog(screen);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
