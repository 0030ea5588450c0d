package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Adding the debit card that top-ups are paid from, through AddDebitCardPresenter as the add-card
 * screen wires it (the screen itself stops in BaseActivity2.onCreate under Robolectric), and the
 * card's 3-D Secure page.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDebitCardJobTest {
    // The session answer: the card holder's address sits two objects deep; every key is hidden ("").
    @Rule
    public final LocalServer server = new LocalServer().answer("/session", "{\"\":{\"\":{\"\":\"1 Bank St\"}}}");

    @Before
    public void startRequestService() {
        RequestService.getInstance().initialize();
    }

    @Test
    public void enteredCardIsCheckedAndKeptForTopUps() throws Exception {
        AddCardScreen screen = new AddCardScreen();
        AddDebitCardPresenter presenter = new AddDebitCardPresenter(RequestService.getInstance(), screen);
        LocalServer.idleUntil(() -> screen.calls.contains("address"));
        assertTrue(screen.calls.toString(), screen.text.contains("1 Bank St"));

        presenter.onFocusChanged("4929 1234 5678 9012", false);
        // Expiry picked as 1 September 2099: the screen moves the picked date a month on.
        Calendar expiry = Calendar.getInstance();
        expiry.set(2099, Calendar.OCTOBER, 1);
        presenter.notifyScheduled(expiry.getTime(), true);
        assertEquals("addEnabled", last(screen.calls));

        String cardLabel = RuntimeEnvironment.getApplication().getString(R.string.card);
        presenter.submit(cardLabel, "4929 1234 5678 9012", "09/99", "2099");

        ProductInfo card = (ProductInfo) RequestService.getInstance().getValue("");
        assertEquals(cardLabel, card.getTitle());
        assertEquals("09/99", card.getSpec());
        assertEquals("2099", card.getSubtitle());
        assertEquals("closed", last(screen.calls));
    }

    // The card number field regroups the digits as they come (SpacedTextWatcher, as the screen wires
    // it); the number itself stays out of the log.
    @Test
    public void typedCardNumberStaysOutOfTheLog() {
        EditText cardNumber = new EditText(RuntimeEnvironment.getApplication());
        cardNumber.addTextChangedListener(new SpacedTextWatcher(cardNumber));

        cardNumber.append("4929123456789012");

        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("4929123456789012")));
    }

    // The expiry picker (DatePickerFragment2, as the add-card screen shows it) opens on this month.
    @Test
    public void expiryPickerOpensOnThisMonth() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickerFragment2 picker = new DatePickerFragment2();
        picker.show(host.getFragmentManager(), "expiry");
        host.getFragmentManager().executePendingTransactions();

        NumberPicker month = picker.getDialog().findViewById(R.id.picker_month);
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), month.getValue());
    }

    // The card list (ManageDebitCardActivity with its BrowseListPresenter) opened while no list of
    // cards is kept: a card added meanwhile is listed when the screen shows again.
    @Test
    public void cardAddedBeforeAnyCardListIsKeptIsListed() {
        RequestService service = RequestService.getInstance();
        service.removeAttribute(""); // no card list kept yet (hidden key)
        ScreenRecorder cardList = new ScreenRecorder().startingPresenter();
        BrowseListPresenter presenter = new BrowseListPresenter(service, cardList.as(AccountSelectionView.class));
        presenter.onStop(); // the screen's onResume

        ProductInfo card = new ProductInfo();
        service.putData("", card); // what the add-card screen's submit keeps
        presenter.onStop();

        assertEquals(List.of(card), cardList.arg("showAccounts", 0));
    }

    // The card's 3-D Secure page (BrowserWebViewClient2 on TopUp3DSecureActivity, which stops in
    // BaseActivity2.onCreate): a link the presenter lets through is loaded by the client itself, once,
    // and one the presenter takes over is stopped; the WebView loads neither on its own. The presenter
    // is a stand-in, as SessionPresenter5 reads its addresses under hidden (empty) names.
    @Test
    public void securePageLoadsAPassedLinkOnceAndNotOneThePresenterTakesOver() {
        TopUp3DSecureActivity screen = Robolectric.buildActivity(TopUp3DSecureActivity.class).get();
        ScreenRecorder presenter = new ScreenRecorder().answer("isAvailable", false);
        screen.setPresenter(presenter.as(Starter2.class));
        WebView page = new WebView(RuntimeEnvironment.getApplication());
        BrowserWebViewClient2 client = new BrowserWebViewClient2(screen, null);

        assertTrue(client.shouldOverrideUrlLoading(page, "https://acs.bank.example/challenge"));
        assertEquals("https://acs.bank.example/challenge", shadowOf(page).getLastLoadedUrl());

        presenter.answer("isAvailable", true);
        assertTrue(client.shouldOverrideUrlLoading(page, "https://shop.example/3ds/done"));
        assertEquals("https://acs.bank.example/challenge", shadowOf(page).getLastLoadedUrl());
    }

    private static String last(List<String> calls) {
        return calls.get(calls.size() - 1);
    }

    /** Records what the presenter asks of the add-card screen, in order. */
    private static class AddCardScreen implements LoadingView {
        final List<String> calls = new ArrayList<>();
        String text = "";

        @Override public void setPresenter(TransactionListener presenter) { presenter.start(); }
        @Override public void hideKeyboard() { calls.add("closed"); }
        @Override public void hideProgress() { calls.add("addDisabled"); }
        @Override public void showContent() { calls.add("numberOk"); }
        @Override public void showEmpty() { calls.add("addEnabled"); }
        @Override public void showError(String s) { text = s; calls.add("address"); }
        @Override public void showProgress() { calls.add("expiryError"); }
        @Override public void showRetry() { calls.add("numberError"); }
        @Override public void clearInput() { calls.add("expiryOk"); }
        @Override public void onLoading() { calls.add("loadingDone"); }
        @Override public void onFailure(String message) { text = message; calls.add("failure"); }
        @Override public void onComplete2() { calls.add("complete"); }
        @Override public void onSubscribe(TypedValue2 typedValue) { calls.add("navigate"); }
        @Override public void onCancel() { calls.add("cancel"); }
        @Override public boolean onResponse(int code, String message, String body) {
            text = message + "|" + body;
            calls.add("response");
            return true;
        }
    }
}
