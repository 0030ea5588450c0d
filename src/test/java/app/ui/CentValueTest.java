package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CentValueTest {

    @Test
    public void amountsRoundToTheNearestPenny() {
        assertEquals(1999, CentValue.fromFloat(19.99f).getHundredths());
        assertEquals(1000, CentValue.fromFloat(9.995f).getHundredths());
        assertEquals(0.05f, CentValue.fromHundredths(5).toFloat(), 0f);
    }
}
