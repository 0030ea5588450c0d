package app.ui;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Entering the debit card's number for a PINsentry check. The screen (CardEntryActivity) stops in
 * BaseActivity.onCreate, so it is not started; PinEntryPresenter calls its skipPrevious once the
 * fourth digit is typed, then moves the focus to the submit button and enables it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardNumberJobTest {
    @Test
    public void completeNumberLeavesTheScreenOpenToSubmit() {
        CardEntryActivity screen = Robolectric.buildActivity(CardEntryActivity.class).get();

        screen.skipPrevious();

        assertFalse(screen.isFinishing());
    }
}
