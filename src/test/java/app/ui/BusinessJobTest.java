package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyterex.apps.pingit.R;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The invoice tab's "create and send invoices" entry, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class BusinessJobTest {
    // The invoicing settings, under the hidden (empty) key: not yet verified, no bank name.
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{\"\":{}}");
    // The invoice tab as the presenter sees it: records which of its calls the presenter makes.
    private final ScreenRecorder screen = new ScreenRecorder();

    @Test
    public void createAndSendInvoicesFetchesTheSettingsThenOpensTheInvoiceForm() throws Exception {
        ConfigManager model = ConfigManager.getInstance();
        // Neither invoicing setup flag is set yet (both are stored under their hidden, empty names).
        model.putValue("", false);
        InvoiceMenuPresenter presenter = new InvoiceMenuPresenter(model, screen.as(SettingsView.class));

        presenter.seekTo(R.id.llCreateAndSendInvoices);
        LocalServer.idleUntil(() -> screen.calls.contains("goBack"));

        assertEquals("/ {}", server.last().path() + " " + server.last().body());
        // goBack is where the tab opens CreateInvoiceActivity.
        assertEquals(Arrays.asList("setPresenter", "onBackPressed", "onLoading", "onLoading", "goBack"), screen.calls);
        assertTrue(model.getValue("") instanceof PaymentSession);
    }
}
