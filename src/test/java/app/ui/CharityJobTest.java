package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Making a donation (gift aid ticked), as the donation form's review button sends it, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CharityJobTest {
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{\"key\":\"donation-42\"}");
    // The donation form as the presenter sees it: records the calls and the result it is shown.
    private final ScreenRecorder donationForm = new ScreenRecorder();

    @Test
    public void reviewingADonationSendsTheFormAndHandsTheServersDonationToTheForm() throws Exception {
        FormData form = new FormData();
        form.setAmount("10.00");
        form.setReference("Fun run");
        form.setGiftAid(true);
        form.setAnonymous(false);
        form.setGiftAidType("");
        MapRequestBuilder presenter =
                new MapRequestBuilder(donationForm.as(ResultView4.class), new EmptyChannel(AppSession2.getInstance()));

        presenter.applyMap(presenter.buildMap(form, new ProfileSettings2()));
        LocalServer.idleUntil(() -> donationForm.arg("showResult", 0) != null);

        assertEquals("/", server.last().path());
        assertEquals(Arrays.asList("hideProgress", "showResult"), donationForm.calls);
        // The form keeps this key as the donation's id and moves on to the review.
        assertEquals("donation-42", ((SessionConfig2) donationForm.arg("showResult", 0)).getKey());
    }

    @Test
    public void theDonationRequestCarriesTheAmountTheFormTookIn() throws Exception {
        FormData form = new FormData();
        form.setAmount("25.50");
        MapRequestBuilder presenter =
                new MapRequestBuilder(donationForm.as(ResultView4.class), new EmptyChannel(AppSession2.getInstance()));

        presenter.applyMap(presenter.buildMap(form, new ProfileSettings2()));
        LocalServer.idleUntil(() -> donationForm.arg("showResult", 0) != null);

        // The request's keys are hidden (all ""), so the amount is the value the request ends on.
        assertTrue(server.last().body(), server.last().body().contains("25.50"));
    }

    // Back on the fundraising page after a donation: the page is brought to the front with a new intent
    // (its onCreate stops at the hidden extras, so it is only built).
    @Test
    public void theFundraisingPageBroughtBackTakesTheFlagOfTheNewIntent() {
        ActivityController<FundraisingPageActivity> page = Robolectric.buildActivity(FundraisingPageActivity.class);
        ScreenRecorder pagePresenter = new ScreenRecorder();
        page.get().attachPresenter(pagePresenter.as(StatusCallbacks.class));

        page.newIntent(new Intent().putExtra("", true));

        assertEquals(List.of("start", "setVisible:true"), pagePresenter.calls);
    }
}
