package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyterex.apps.pingit.R;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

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

    // The invoice's company logo screen (CompanyLogoActivity, which stops in BaseActivity2.onCreate, so
    // its shared values are put on it): the user backs out of the camera it opened, then the session
    // times out, and the timeout screen opens.
    @Test
    public void afterTheCameraIsCancelledASessionTimeoutStillOpensTheTimeoutScreen() {
        CompanyLogoActivity screen = Robolectric.buildActivity(CompanyLogoActivity.class).get();
        HashMap<Object, Object> params = new HashMap<>();
        params.put("", false); // no account linked (hidden key)
        ReflectionHelpers.setField(screen, "params", params);
        ReflectionHelpers.setField(screen, "hasPendingLogo", true); // as opening the camera leaves it

        screen.onActivityResult(1111, Activity.RESULT_CANCELED, null);
        screen.broadcastResult(new TypedValue2(NavigationTarget.TRIGGERED, "", null));

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(SessionTimeoutActivity.class.getName(), opened.getComponent().getClassName());
    }
}
