package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cyterex.apps.pingit.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Signing in with the passcode: the keypad's digits go to the passcode screen's presenter, which has
 * the server check them and opens the next screen. The screen itself cannot open under Robolectric
 * (BaseActivity2.onCreate), so its part is played by a recorder of the calls its presenter makes.
 */
@RunWith(RobolectricTestRunner.class)
public class PasscodeLoginJobTest {
    private HttpServer server;
    private final AtomicReference<String> receivedBody = new AtomicReference<>();
    private final List<String> viewCalls = new CopyOnWriteArrayList<>();
    private ViewCallbacks view;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            receivedBody.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("pingit.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AppSession2.init(new PaymentRequest(RuntimeEnvironment.getApplication(), new RequestOptions(5000, false), null));
        SessionConfig3.reset();
        AppContextHolder.context = RuntimeEnvironment.getApplication(); // as the application's start does
        ApiSession.getInstance().setLoggedIn(false);
        view = (ViewCallbacks) Proxy.newProxyInstance(ViewCallbacks.class.getClassLoader(),
                new Class<?>[] {ViewCallbacks.class}, (proxy, method, args) -> {
                    viewCalls.add(args != null && args.length == 1 ? method.getName() + ":" + args[0] : method.getName());
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("pingit.server.url");
    }

    private CheckPasscodePresenter presenter() {
        return new CheckPasscodePresenter(view, SessionManager.getInstance(), ApiSession.getInstance(),
                false, false, false, null);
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

    private void awaitViewCall(String call) throws InterruptedException {
        for (int i = 0; i < 500 && !viewCalls.contains(call); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fivePasscodeDigitsAreCheckedByTheServerAndOpenHome() throws Exception {
        CheckPasscodePresenter presenter = presenter();
        presenter.onPasscodeHidden();

        StringBuffer passcode = typeOnKeypad(presenter, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5);
        assertEquals("12345", passcode.toString());
        assertTrue(viewCalls.contains("updateSolidDigit:5"));
        presenter.verifyPasscode(passcode); // what the screen does when the fifth dot turns solid
        awaitViewCall("openHomeScreen");

        assertTrue(receivedBody.get().contains("\"credential\":\"12345\""));
        assertTrue(viewCalls.contains("openHomeScreen"));
        assertTrue(ApiSession.getInstance().isLoggedIn());
    }

    @Test
    public void aCheckThatCannotReachTheServerSaysWhy() throws Exception {
        CheckPasscodePresenter presenter = presenter();
        presenter.onPasscodeHidden();
        server.stop(0);

        presenter.verifyPasscode(typeOnKeypad(presenter, R.id.key1, R.id.key1, R.id.key1, R.id.key1, R.id.key1));
        awaitViewCall("resetPasscodeView");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(viewCalls.contains("resetPasscodeView"));
        String shown = viewCalls.stream().filter(call -> call.startsWith("showPasscodeError:")).findFirst().orElse("");
        assertTrue("no reason shown: " + viewCalls, shown.matches("showPasscodeError:.*\\S.*") && !shown.endsWith(":null"));
        assertFalse(ApiSession.getInstance().isLoggedIn());
    }
}
