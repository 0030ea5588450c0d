package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the passcode: the change screen (ChangePinActivity) has the server check the current
 * passcode and keeps it in the screens' shared map; the new one is typed twice, and the confirm
 * screen (PasscodeConfirmActivity) hands the map and the new passcode to its DecryptTask. The
 * screens stop in BaseActivity2.onCreate (the receiver wall), so their side is the callback
 * contract they give TipController, noting what it tells them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasscodeJobTest {
    @Rule
    public final LocalServer server = new LocalServer().answer("/", "{\"\":\"ok\"}");
    private final ScreenRecorder changeScreen = new ScreenRecorder();

    @Test
    public void currentPasscodeCheckedByTheServerLetsTheNewOneTakeItsPlace() throws Exception {
        new TipController(changeScreen.as(TransferCallback5.class)).requestCode("13579".toCharArray()); // submitChange
        LocalServer.idleUntil(() -> !changeScreen.calls.isEmpty());
        HashMap<Object, Object> params = new HashMap<>();
        params.put("", "13579".toCharArray()); // as ChangePinActivity.hideKeys keeps it, under its hidden key

        AtomicReference<Boolean> changed = new AtomicReference<>();
        new DecryptTask(changed::set, changeScreen.as(TransferCallback5.class), params, new StringBuffer("24680"))
                .execute();
        LocalServer.idleUntil(() -> changed.get() != null);

        assertTrue(server.last().body().contains("\"credential\":\"13579\""));
        assertEquals(List.of("onSuccess"), changeScreen.calls);
        assertEquals(Boolean.TRUE, changed.get());
    }

    // A current passcode that the server does not accept (here: no answer) is reported to the change
    // screen as a failure, which clears its keypad (ChangePinActivity.onMessage) instead of moving on.
    @Test
    public void currentPasscodeTheServerDoesNotAcceptGoesNoFurther() throws Exception {
        server.stop();

        new TipController(changeScreen.as(TransferCallback5.class)).requestCode("13579".toCharArray());
        LocalServer.idleUntil(() -> !changeScreen.calls.isEmpty());

        assertEquals(List.of("onFailure"), changeScreen.calls);
    }
}
