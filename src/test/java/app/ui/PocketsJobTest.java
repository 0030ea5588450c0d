package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Renaming a pocket: the rename screen's confirm button, through InputValidationPresenter2 as
 * RenamePocketActivity wires it (TokenStore to a server on this machine), after the session has
 * loaded the pockets from the server (SessionManager); the same rule on CreateWalletActivity's
 * create button (ContactPresenter); reporting a card lost (SchedulePresenter, ApiClient2); and the
 * withdraw screen's amount field (QuantityStepper) and its check of a typed amount (AmountPresenter2);
 * and a pocket's details screen starting (PaymentPresenter).
 * The screens' side is a record of their calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PocketsJobTest {
    // First the pockets (keys hidden, "": a pocket's name and its balance share that key), then the rename's answer.
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{\"\":[{\"\":\"25.00\"}]}", "{}");
    private final ScreenRecorder renameScreen = new ScreenRecorder();
    private final ScreenRecorder pocketsList = new ScreenRecorder();

    /** What the pocket screens find loaded: the session's pockets, from the server. */
    private void loadThePocketsFromTheServer() throws Exception {
        SessionManager.getInstance().attributes.clear(); // the session's shared attributes outlive a test
        SessionManager.getInstance().resolveAndNotify(true, pocketsList.as(ResultCallback2.class));
        assertTrue(LocalServer.idleUntil(() -> pocketsList.arg("onResponse", 0) != null));
        assertEquals(1, ((AccountList) pocketsList.arg("onResponse", 0)).getItems().size());
    }

    @Test
    public void confirmingANewNameSendsItForThePocketAndHandsItBackToTheList() throws Exception {
        InputValidationPresenter2 presenter =
                new InputValidationPresenter2(TokenStore.getInstance(), renameScreen.as(DigitalUnlockView.class));
        loadThePocketsFromTheServer();

        presenter.showMessage("Holiday", "pocket-7");
        assertTrue(LocalServer.idleUntil(() -> renameScreen.calls.contains("onConfirmed:Holiday")));

        // The request's keys are hidden (""), so the pocket's id is the value it carries.
        assertTrue(server.last().body(), server.last().body().contains("pocket-7"));
    }

    @Test
    public void aNameAnotherPocketHasIsRefusedWithoutAskingTheServer() throws Exception {
        InputValidationPresenter2 presenter =
                new InputValidationPresenter2(TokenStore.getInstance(), renameScreen.as(DigitalUnlockView.class));
        loadThePocketsFromTheServer();

        presenter.showMessage("25.00", "pocket-7");

        assertTrue(renameScreen.calls.toString(), renameScreen.calls.contains("showRetry"));
        assertEquals("setUnlockEnabled:false", renameScreen.calls.get(renameScreen.calls.size() - 1));
        assertFalse(renameScreen.calls.contains("onConfirmed:25.00"));
        assertEquals(1, server.requests.size());
    }

    @Test
    public void creatingAPocketUnderAnExistingPocketsNameStopsBeforeTheServer() throws Exception {
        loadThePocketsFromTheServer();
        ScreenRecorder createScreen = new ScreenRecorder();
        ContactPresenter presenter = new ContactPresenter(ConfigManager2.getInstance(), SessionManager.getInstance(),
                createScreen.as(ViewContract4.class), null);

        presenter.onSubmit("25.00");

        assertEquals(List.of("setPresenter", "finish2", "showEmptyState", "finish2", "setLoading:false"),
                createScreen.calls);
        assertEquals(1, server.requests.size());
    }

    @Test
    public void anAmountTypedBeforeAnyPocketsLimitsArriveKeepsWithdrawOff() {
        // WithdrawActivity hands each typed amount to its presenter; the pockets' answer has not come.
        ScreenRecorder withdrawScreen = new ScreenRecorder();
        PaymentSummaryView presenter = new AmountPresenter2(RequestService.getInstance(),
                withdrawScreen.as(PaymentView5.class), new AccountDetail());

        presenter.showStatus("10", false);

        assertEquals("setEnabledState:false", withdrawScreen.calls.get(withdrawScreen.calls.size() - 1));
    }

    @Test
    public void theWithdrawAmountStillAnswersAfterATouchWhileNoViewHasFocus() {
        QuantityStepper amountField = new QuantityStepper(Robolectric.buildActivity(Activity.class).get());

        // The end of what a touch on the field posts (SplitInputTask), while the screen has no focused view.
        QuantityStepper.showKeyboardFor(amountField);

        assertEquals("", amountField.getInputText());
    }

    @Test
    public void aShortWithdrawAmountIsDrawnAtAVisibleSize() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuantityStepper amountField = new QuantityStepper(host);
        host.setContentView(amountField);
        shadowOf(Looper.getMainLooper()).idle(); // laid out on the screen
        AutoSizeEditText input = QuantityStepper.getInput(amountField);

        input.append("5"); // typed before any longer amount was sized

        assertTrue(input.getTextSize() > 0);
    }

    @Test
    public void blockingALostCardSendsTheReportForThatCard() throws Exception {
        // ReportLostStolenActivity's block button: the card comes in the screen's intent, the rest from its fields.
        ScreenRecorder reportScreen = new ScreenRecorder();
        SchedulePresenter presenter = new SchedulePresenter("card-3", ApiClient2.getInstance(), reportScreen.as(ContractView2.class));
        ValueHolder3 report = new ValueHolder3();
        report.setEmail("United Kingdom");
        report.setCountry("Station Road");
        report.setCity("19/12/2026 18:30");

        presenter.onDataLoaded(report);
        assertTrue(LocalServer.idleUntil(() -> reportScreen.calls.contains("showEmptyMessage")));

        String sent = server.bodyOf("/details");
        assertTrue(sent, sent.contains("\"subtitle\":\"card-3\""));
        assertTrue(sent, sent.contains("\"country\":\"Station Road\""));
        assertTrue(sent, sent.contains("\"city\":\"19/12/2026 18:30\""));
    }

    @Test
    public void aPocketsDetailsStartBeforeTheSettingsAreLoaded() {
        // As PocketDetailFragment.onCreateView makes it, while the session holds no settings (SessionConfig3 has none).
        ScreenRecorder pocketScreen = new ScreenRecorder().startingPresenter();
        AccountDetail pocket = new AccountDetail();
        pocket.setAmount(new java.math.BigDecimal("25.00"));
        new PaymentPresenter(RequestCache.getInstance(), SessionManager.getInstance(), pocketScreen.as(PaymentView.class),
                pocket, "pocket-7", null, false, ApiClient3.getInstance());
        assertTrue(pocketScreen.calls.toString(), pocketScreen.calls.size() > 1); // started past reading the settings
    }
}
