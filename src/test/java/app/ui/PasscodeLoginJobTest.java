package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cyterex.apps.pingit.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing in with the passcode: the keypad's digits go to the passcode screen's presenter, which has
 * the server check them and opens the next screen. The screen itself cannot open under Robolectric
 * (BaseActivity2.onCreate), so its part is played by a recorder of the calls its presenter makes.
 */
@RunWith(RobolectricTestRunner.class)
public class PasscodeLoginJobTest {
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{}");
    private final ScreenRecorder view = new ScreenRecorder();

    @Before
    public void resetSession() {
        SessionConfig3.reset();
        AppContextHolder.context = RuntimeEnvironment.getApplication(); // as the application's start does
        ApiSession.getInstance().setLoggedIn(false);
    }

    private CheckPasscodePresenter presenter() {
        return new CheckPasscodePresenter(view.as(ViewCallbacks.class), SessionManager.getInstance(),
                ApiSession.getInstance(), false, false, false, null);
    }

    // Types on the real keypad; the screen hands each key's buffer to the presenter (appendFooter).
    private StringBuffer typeOnKeypad(CheckPasscodePresenter presenter, int... keyIds) {
        PinPadView keypad = new PinPadView(RuntimeEnvironment.getApplication());
        AtomicReference<StringBuffer> typed = new AtomicReference<>();
        View.OnClickListener keys = keypad.createKeyClickListener(new StringBuilderSink() {
            @Override
            public void appendFooter(StringBuffer buffer) {
                typed.set(buffer);
                presenter.appendBuffer(buffer);
            }

            @Override
            public void appendBody(StringBuffer buffer) {
                presenter.setBuffer(buffer);
            }

            @Override
            public void appendHeader(StringBuffer buffer) {
                presenter.refreshView();
            }
        });
        for (int id : keyIds) {
            keys.onClick(keypad.findViewById(id));
        }
        return typed.get();
    }

    @Test
    public void fivePasscodeDigitsAreCheckedByTheServerAndOpenHome() throws Exception {
        CheckPasscodePresenter presenter = presenter();
        presenter.onPasscodeHidden();

        StringBuffer passcode = typeOnKeypad(presenter, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5);
        assertEquals("12345", passcode.toString());
        assertTrue(view.calls.contains("updateSolidDigit:5"));
        presenter.verifyPasscode(passcode); // what the screen does when the fifth dot turns solid
        LocalServer.idleUntil(() -> view.calls.contains("openHomeScreen"));

        assertTrue(server.last().body().contains("\"credential\":\"12345\""));
        assertTrue(view.calls.contains("openHomeScreen"));
        assertTrue(ApiSession.getInstance().isLoggedIn());
    }

    @Test
    public void aCheckThatCannotReachTheServerSaysWhy() throws Exception {
        CheckPasscodePresenter presenter = presenter();
        presenter.onPasscodeHidden();
        server.stop();

        presenter.verifyPasscode(typeOnKeypad(presenter, R.id.key1, R.id.key1, R.id.key1, R.id.key1, R.id.key1));
        LocalServer.idleUntil(() -> view.calls.contains("resetPasscodeView"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.calls.contains("resetPasscodeView"));
        String shown = view.calls.stream().filter(call -> call.startsWith("showPasscodeError:")).findFirst().orElse("");
        assertTrue("no reason shown: " + view.calls, shown.matches("showPasscodeError:.*\\S.*") && !shown.endsWith(":null"));
        assertFalse(ApiSession.getInstance().isLoggedIn());
    }

    // addItem takes an event without an answer too: it reaches the screen as a failure.
    @Test
    public void anEventWithoutAnAnswerReachesTheScreenAsAFailure() {
        presenter().addItem(null);

        assertTrue(view.calls.toString(), view.calls.contains("onResponse:2"));
    }

    // A failure that comes without a result, and is neither of the two answers the screens treat
    // apart, still reaches the customer as the error dialog.
    @Test
    public void aFailureWithoutAResultShowsTheErrorDialog() {
        BaseLoginActivity screen = Robolectric.buildActivity(BaseLoginActivity.class).get();

        screen.onMessage("", "timeout", null);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
