package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Finding a charity and its fundraising pages: CharitySearchPresenter as CharitySearchActivity wires it,
 * and TaskPresenter as FundraisingPageActivity wires it, through ApiClient5 to a server on this machine.
 * The screens' side is a record of the calls they get. Every key in the server's answers is hidden ("").
 */
@RunWith(RobolectricTestRunner.class)
public class CharitySearchJobTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private final ScreenRecorder screen = new ScreenRecorder().startingPresenter();

    @Before
    public void startSessionAsTheApplicationDoes() {
        // MainApplication2 hands the session its endpoint details (their hidden parts are "" there).
        AppSession2.getInstance().getApplication()
                .setCallback(new TransactionDetails2("account-1", "charities", "GBP", null, 100));
    }

    @Test
    public void typingASearchShowsTheCharitiesTheServerFound() throws Exception {
        // Nothing stored under the hidden key: the screen asks the server to search as one types.
        ApiClient5.getInstance().put("", "");
        // First the number of charities one can search, then the charities the search found.
        server.answer("/", "{\"\":\"1200\"}", "{\"\":[{\"\":\"Oxfam\"},{\"\":\"Oxford Hospice\"}]}");
        CharitySearchPresenter presenter = new CharitySearchPresenter(ApiClient5.getInstance(), screen.as(GivingListView.class));
        assertTrue(LocalServer.idleUntil(() -> screen.calls.contains("showMessage:1200")));

        presenter.onMessage("Oxf");
        assertTrue(screen.calls.toString(), screen.calls.contains("setTimeoutMillis:300"));
        presenter.refresh(); // what the screen's timer runs once the typing pauses
        assertTrue(LocalServer.idleUntil(() -> screen.arg("showItems", 0) != null));

        assertEquals(List.of("Oxfam", "Oxford Hospice"), titles(screen.arg("showItems", 0)));
        assertEquals(2, server.requests.size());
    }

    @Test
    public void withTheWholeListStoredTheTypedTextFiltersItWhateverTheCase() throws Exception {
        // A stored setting (its key hidden, "") has the screen load every charity once and filter on the device.
        ApiClient5.getInstance().put("", "on");
        server.answer("/", "{\"\":{\"\":[{\"\":\"Oxfam\"},{\"\":\"Red Cross\"},{\"\":\"Box Aid\"}]}}");
        CharitySearchPresenter presenter = new CharitySearchPresenter(ApiClient5.getInstance(), screen.as(GivingListView.class));
        assertTrue(LocalServer.idleUntil(() -> screen.arg("showItems", 0) != null));

        presenter.onTitle("OX");

        assertEquals(List.of("Oxfam", "Box Aid"), titles(screen.arg("replaceItems", 0)));
        ApiClient5.getInstance().put("", ""); // stored values may outlive the test
    }

    @Test
    public void openingAFundraisingPageLoadsItAndShowsHowFarItHasGot() throws Exception {
        // The page's raised amount and its target share the hidden key, so both are 12.50.
        server.answer("/", "{\"\":[{\"\":\"12.50\"}]}");
        // The donation that led to the page; the page's token it is asked for is set by nothing, so goes as null.
        ApiClient5.getInstance().putValue("", new ProfileSettings2());
        ScreenRecorder pageScreen = new ScreenRecorder().notingEveryArg();

        new TaskPresenter(ApiClient5.getInstance(), pageScreen.as(ReportView.class), null, null, null, false)
                .start(); // as the screen's attachPresenter does
        assertTrue(LocalServer.idleUntil(() -> pageScreen.calls.contains("showEmpty")));

        assertEquals(1, server.requests.size());
        assertEquals(12.5, ((PaymentItem) pageScreen.arg("showDetails", 0)).getAmount().doubleValue(), 0.0);
        assertTrue(pageScreen.calls.toString(), pageScreen.calls.contains("setProgress:1250:1250"));
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(Object charities) {
        return ((List<MenuEntry>) charities).stream().map(MenuEntry::getTitle).collect(Collectors.toList());
    }
}
