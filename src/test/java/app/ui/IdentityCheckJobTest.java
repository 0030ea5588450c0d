package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The identity check's status call, as a screen starts it, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckJobTest {
    // The verification state under its hidden (empty) key, its own fields empty too.
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{\"\":{}}");

    @Before
    public void clearSession() {
        Session.getInstance().clearSession();
    }

    @After
    public void leaveNothingBehind() {
        // The session outlives the test: leave nothing of this check for other tests.
        Session.getInstance().clearSession();
        Session.getInstance().setAttribute("", null);
    }

    @Test
    public void startingTheIdCheckAsksForTheStatusAndOpensTheDocumentCapture() throws Exception {
        // The screen as it stands before onCreate, which the hidden MIME type stops under Robolectric.
        IdVerificationActivity screen = Robolectric.buildActivity(IdVerificationActivity.class).get();

        // What a screen calls when the server says the account must be unlocked, with no message to show.
        AppUtils2.showRequest(screen, false, false, false, 0, "", DialogAssets.DEFAULT);
        LocalServer.idleUntil(() -> Session.getInstance().fetchDetail() != null);

        assertEquals("{}", server.bodyOf("/kyc/status"));
        assertEquals("", Session.getInstance().fetchDetail().getId());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The status names the handler checks are hidden (empty), so an empty status matches each check
        // and each opens its screen; the document capture (IxsafenPresenter) is among them.
        assertEquals(Arrays.asList("UnlockPingitActivity", "IxsafenPresenter", "RequestIdActivity",
                "IxsafenDescActivity", "IxsafenDescActivity", "AccountFrozenActivity"), openedScreens(screen));
    }

    private static List<String> openedScreens(IdVerificationActivity screen) {
        List<String> opened = new ArrayList<>();
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null;
                next = shadowOf(screen).getNextStartedActivity()) {
            opened.add(next.getComponent().getClassName().substring("app.ui.".length()));
        }
        Collections.reverse(opened);
        return opened;
    }
}
