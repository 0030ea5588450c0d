package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import com.cyterex.apps.pingit.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Auto top-up: setting up a low-balance top-up on CreateAutoTopupActivity, through StandingOrderPresenter
 * and the screen's field watchers (ForwardingListener4 on the amount, LinkForwarder on the threshold),
 * once the payment card has come from a server on this machine; and the top-up options screen
 * (TopUpOptionsActivity) when the accounts answer reaches AtuPresenter through ActionForwarder.
 * The screens' side is a record of their calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoTopupJobTest {
    private static final String ACCOUNT = "40001234";
    // Keys are hidden (""): the profile holds one card whose every field is the account; the accounts
    // answer lists a low-balance (primary) and a scheduled (secondary) top-up of that account.
    @Rule
    public final LocalServer server = new LocalServer()
            .answer("/shipping", "{\"\":[{\"\":\"" + ACCOUNT + "\"}]}")
            .answer("/feedPage", "{\"primaryList\":[{\"\":\"" + ACCOUNT + "\"}],"
                    + "\"secondaryList\":[{\"\":\"" + ACCOUNT + "\"}]}");
    private final AccountDetail account = new AccountDetail();

    @Before
    public void theAccountToTopUp() {
        SessionManager.getInstance().attributes.clear(); // the session's shared attributes outlive a test
        account.setReference(ACCOUNT);
    }

    @After
    public void forgetTheSettings() {
        SessionConfig3.reset();
    }

    @Test
    public void eachFieldIsCheckedOnItsOwnAndTheReviewCarriesTheAmountAndTheThreshold() throws Exception {
        ScreenRecorder screen = new ScreenRecorder();
        // As CreateAutoTopupActivity.onCreate makes it for a low-balance top-up; the screen's setPresenter
        // starts it. The screen is not created, so it only holds the presenter for its watchers.
        CreateAutoTopupActivity host = Robolectric.buildActivity(CreateAutoTopupActivity.class).get();
        StandingOrderPresenter presenter = new StandingOrderPresenter(RequestService.getInstance(),
                screen.as(CreateAutoTopupView.class), account, null, true);
        host.setPresenter(presenter);
        assertTrue(LocalServer.idleUntil(() -> screen.calls.contains("setAmountLimits")));
        assertTrue(screen.calls.contains("setThresholdAmount:5000.00")); // the threshold's own limit
        ValueCallback2 amountField = new ForwardingListener4(host);
        ValueCallback2 thresholdField = new LinkForwarder(host);

        // The card's limits are the defaults (0.01 to 5000.00) for both fields.
        screen.calls.clear();
        amountField.onMessage("6000");
        thresholdField.onMessage("7000");
        amountField.onMessage("20");
        thresholdField.onMessage("15");
        assertEquals(List.of("showMaximumAmountCardError", "disableReviewButton",
                "showMaximumThresholdError", "disableReviewButton",
                "hideAmountError", "disableReviewButton",
                "hideThresholdError", "enableReviewButton"),
                screen.calls.stream().map(call -> call.split(":")[0]).toList());

        presenter.onCallEnded(); // the review button
        PaymentRecord2 record = (PaymentRecord2) screen.arg("openEditActivity", 0);
        assertEquals("20", record.getStatus());
        assertEquals("15", record.getTime());
    }

    @Test
    public void theAmountFieldKeepsItsTextAfterATouchWhileNoViewHasFocus() {
        Activity host = Robolectric.buildActivity(Activity.class).get();
        AmountInputView amountField = new AmountInputView(host);
        amountField.getInput().setText("20");

        // What a touch on the field posts (AmountTouchListener), run while the screen has no focused view.
        new TrimmedTextWatcher(new AmountTouchListener(amountField, host.getSystemService(InputMethodManager.class))).run();

        assertEquals("20", amountField.getRawText());
    }

    @Test
    public void theAmountFieldTakesTheTextSizeAndColourOfAStyle() {
        AmountInputView amountField = new AmountInputView(Robolectric.buildActivity(Activity.class).get());

        amountField.setInputGravity(R.style.StyleWhiteButton); // white text, 14sp from its parent

        assertEquals(14f, amountField.getInput().getTextSize(), 0f);
        assertEquals(Color.WHITE, amountField.getInput().getCurrentTextColor());
    }

    // The progress bar of the top-up entry screen, spinning at first (its default), then set to show progress.
    @Test
    public void theProgressBarStartsItsProgressSweepWhenItStopsSpinning() {
        CircularProgressBar bar = new CircularProgressBar(Robolectric.buildActivity(Activity.class).get());

        bar.setIndeterminate(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(CircularProgressBar.getStartAngle(bar) > -90f); // the sweep turns on from the top
    }

    @Test
    public void theAccountsAnswerShowsBothStatusesAndATapOpensTheExistingTopUp() throws Exception {
        AppSettings settings = new AppSettings();
        settings.setUserId("customer-1");
        settings.setDebugMode(true); // low-balance top-ups are open to this customer
        SessionConfig3.getInstance().setHandler(settings);
        ScreenRecorder options = new ScreenRecorder().startingPresenter();
        // As TopUpOptionsActivity.onCreate makes it; back from a top-up screen, onActivityResult asks again.
        AtuPresenter presenter = new AtuPresenter(RequestCache.getInstance(), SessionManager.getInstance(),
                options.as(ProfileView.class), account, false);
        presenter.setRunning(true);

        assertTrue(LocalServer.idleUntil(() -> options.calls.contains("showList")));
        assertTrue(options.calls.contains("removeList"));

        presenter.handleClick(); // the low-balance row
        assertEquals(ACCOUNT, ((PaymentRecord2) options.arg("updateList", 0)).getReference());
        assertFalse(options.calls.contains("updateItem"));
    }

    @Test
    public void withoutTheCustomersSettingsTheTopUpScreensStartWithTopUpsOff() {
        // The session holds no settings (SessionConfig3 has none), as before they are loaded.
        ScreenRecorder options = new ScreenRecorder().startingPresenter();
        new AtuPresenter(RequestCache.getInstance(), SessionManager.getInstance(), options.as(ProfileView.class),
                account, false);
        assertEquals(List.of("setPresenter"), options.calls); // started, with no accounts answer to show yet

        // As AutoTopupFragment.onCreateView makes it; no top-up of the account is kept.
        ScreenRecorder topUp = new ScreenRecorder().startingPresenter();
        AutoTopUpPresenter topUpPresenter = new AutoTopUpPresenter(RequestService.getInstance(),
                RequestCache.getInstance(), topUp.as(PaymentScreen.class), account, false);
        topUpPresenter.onResume(); // the create button
        assertEquals(List.of("setPresenter", "showConsumerAddScreen", "showErrorDialog"), topUp.calls);

        // TopUpPresenter with a low-balance top-up as the review screen gets it (amount 20, threshold 15).
        PaymentRecord2 lowBalance = new PaymentRecord2();
        lowBalance.setStatus("20");
        lowBalance.setTime("15");
        lowBalance.setExpiry(""); // the low-balance kind (hidden, "")
        ScreenRecorder listing = new ScreenRecorder().startingPresenter();
        new TopUpPresenter(RequestService.getInstance(), RequestCache.getInstance(), listing.as(ListingView.class),
                account, lowBalance, true);
        assertTrue(listing.calls.toString(), listing.calls.size() > 1);
    }
}
