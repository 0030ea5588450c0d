package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings the customer changes: fingerprint log-in, switched on from the fingerprint settings
 * screen (FingerprintSettingsActivity) with its presenter (SecureScreen) against a server on this
 * machine, and the secure image, changed on its settings screen (SecureImageSettingsActivity) with
 * its presenter. The screens stop in BaseActivity2.onCreate (the receiver wall), so their side is
 * each screen's contract, noting what the presenter tells it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{\"\":\"ok\"}");
    // The fingerprint settings screen's side: notes each call (with its flag, if any).
    private final ScreenRecorder fingerprintScreens = new ScreenRecorder();
    // The secure image settings screen's side: notes each call (with its text) and starts its presenter.
    private final ScreenRecorder secureImageScreens = new ScreenRecorder().startingPresenter();

    // The switch is turned on, the dialog's OK asks for the passcode, the passcode goes to the
    // server; once it agrees, the switch shows the setting as kept, also when the screen opens again.
    @Test
    public void fingerprintLogInSwitchedOnIsKeptAndShownOnTheSwitch() throws Exception {
        PageSpeechRecognizer fingerprintStore = PageSpeechRecognizer.getInstance();
        SecureScreen presenter =
                new SecureScreen(fingerprintScreens.as(FingerprintSettingsView.class), null, false, fingerprintStore);

        presenter.onToggle(true);
        presenter.onClear();
        presenter.onChars("2468".toCharArray());
        LocalServer.idleUntil(() -> fingerprintScreens.calls.contains("setRefreshing:true")); // the server agreed
        new SecureScreen(fingerprintScreens.as(FingerprintSettingsView.class), null, false, fingerprintStore).onExpand();

        assertEquals(List.of("setPresenter", "showNetworkError", "showError", "showContent",
                "hideError", "setRefreshing:true",
                "setPresenter", "hideLoading", "setRefreshing:true"), fingerprintScreens.calls);
        assertEquals(1, server.requests.size());
        assertTrue(server.requests.get(0).body().contains("2468"));
    }

    // Turning the switch off asks first (the disable dialog, whose OK switches it off); the device
    // settings button warns that the customer leaves for the phone's settings (whose OK opens them).
    @Test
    public void switchingOffAsksFirstAndDeviceSettingsWarnsOfLeaving() {
        SecureScreen presenter = new SecureScreen(fingerprintScreens.as(FingerprintSettingsView.class), null, false,
                PageSpeechRecognizer.getInstance());

        presenter.onToggle(false);
        presenter.onClose();

        assertEquals(List.of("setPresenter", "showRetry", "hideRetry"), fingerprintScreens.calls);
    }

    // The screen itself: when the fingerprint prompt comes up (or the server answers) the progress
    // goes, and the screen stays open.
    @Test
    public void fingerprintScreenStaysOpenWhenTheProgressGoes() {
        FingerprintSettingsActivity screen = Robolectric.buildActivity(FingerprintSettingsActivity.class).get();

        screen.onLoading();

        assertFalse(screen.isFinishing());
    }

    // The secure image screen shows the customer's name and the image kept before; the picker's
    // answer (request 100, OK) puts the new picture on the screen, which keeps it; a cancelled pick changes nothing.
    @Test
    public void newSecureImageIsShownWithTheCustomersName() {
        SharedHelper session = SharedHelper.getInstance();
        ProfileData profile = new ProfileData();
        profile.setHandler(new AppConfig2(new ConfigSource("{\"\":\"Ann Lee\"}")));
        session.putValue("", profile);

        OutputView presenter = new AddressLookupPresenter(session, secureImageScreens.as(SettingsView4.class));
        presenter.showRow(100, Activity.RESULT_OK, -1, "/pictures/new.jpg");
        presenter.showRow(100, Activity.RESULT_CANCELED, -1, "");

        assertEquals(List.of("setPresenter", "bindViews", "bindListeners", "setName:Ann Lee", "clearPhoto",
                "showPhoto:/pictures/new.jpg"), secureImageScreens.calls);
    }

    // The linked devices tab, when the devices' answer brings no settings, shows its empty state.
    @Test
    public void devicesTabWithoutSettingsShowsItsEmptyState() {
        SessionManager.getInstance().attributes.clear(); // the session's shared attributes outlive a test
        ScreenRecorder devicesTab = new ScreenRecorder();
        ResultCallback45 presenter = new ConfirmBusinessDetailsPresenter(SettingsManager2.getInstance(),
                devicesTab.as(DonationView.class));

        presenter.onFailure(null);

        assertEquals(List.of("setPresenter", "setRefreshing:false", "showEmptyState", "showRetry", "hideKeyboard"),
                devicesTab.calls);
    }

    // With the card header pinned above the devices list (not a row of it), the row after the devices is the footer.
    @Test
    public void devicesListUnderAPinnedHeaderEndsWithItsFooter() {
        MediaSettings settings = new MediaSettings(new ConfigSource("{\"items\":[{}],\"enabled\":\"true\"}"));
        DeviceCardAdapter adapter = new DeviceCardAdapter(RuntimeEnvironment.getApplication(), settings, true, true);

        assertEquals(2, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(1)); // the footer's type
    }

    // A row of the devices to verify shows the device's name, not its address.
    @Test
    public void deviceToVerifyShowsItsName() {
        Context context = RuntimeEnvironment.getApplication();
        TransferRecord device = new TransferRecord(new ConfigSource("{\"\":\"Ann's watch\"}"));
        device.setUrl("https://devices.example/42");
        DeviceListAdapter adapter = new DeviceListAdapter(context, List.of(device), null);
        DeviceViewHolder2 row = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        adapter.onBindViewHolder(row, 0);

        assertEquals("Ann's watch", ((TextView) row.itemView.findViewById(R.id.tvDeviceName)).getText().toString());
    }

    // The pager adapter made without a page list attaches to a pager, which then has no pages.
    @Test
    public void pagerAdapterWithoutPagesAttachesToAPager() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);

        pager.setAdapter(new FragmentListPagerAdapter(activity.getSupportFragmentManager()));

        assertEquals(0, pager.getAdapter().getCount());
    }
}
