package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.cyterex.apps.pingit.R;

/**
 * The account carousel: AccountCarouselAdapter on a PageNavigationView, as ActivateDeviceActivity
 * joins them (the screen itself stops in BaseActivity.onCreate, so it is only the adapter's host),
 * and the spoken label the carousel reads for the page in view (RecyclerViewHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCarouselJobTest {

    @Test
    public void theCarouselReadsTheLabelOfTheAccountCardInView() {
        ActivateDeviceActivity host = Robolectric.buildActivity(ActivateDeviceActivity.class).get();
        AccountDetail account = new AccountDetail();
        account.setCategory("Savings");
        account.setAmount(new BigDecimal("25.00"));
        AccountList accounts = new AccountList(new ConfigSource());
        accounts.setItems(new ArrayList<>(List.of(account)));

        PageNavigationView carousel = new PageNavigationView(host);
        carousel.setAdapter(new AccountCarouselAdapter(accounts, host, true, false, false, false));
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        carousel.layout(0, 0, 1080, carousel.getMeasuredHeight());

        // The label's template is a hidden string, so the label is "" at run time; a card the
        // carousel cannot read gives none (null).
        assertEquals("", RecyclerViewHelper.getCurrentLabel(carousel.findViewById(R.id.pageRecycler)));
    }
}
