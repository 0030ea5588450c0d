package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.cyterex.apps.pingit.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Changing profile details: the email, as the edit-email screen (EditEmailActivity2) runs it with
 * its presenter against a server on this machine, and the name, as the change-name and name
 * screens pass it on. The screens stop in BaseActivity2.onCreate (the receiver wall), so their side
 * is each screen's contract, noting what the presenter tells it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> screenCalls = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"\":\"ann@example.com\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("pingit.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AppSession2.init(new PaymentRequest(RuntimeEnvironment.getApplication(), new RequestOptions(5000, false), null));
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("pingit.server.url");
    }

    /**
     * A screen's side of its presenter: notes each call that is not a getter (with its text or
     * flag, if any) and, like the screens, starts the presenter it is handed.
     */
    private <T> T screen(Class<T> contract) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            Object arg = args != null && args.length == 1 ? args[0] : null;
            boolean shown = arg instanceof String || arg instanceof Boolean;
            if (!method.getName().startsWith("get")) {
                screenCalls.add(method.getName() + (shown ? ":" + arg : ""));
            }
            if (method.getName().equals("setPresenter")) {
                arg.getClass().getMethod("start").invoke(arg);
            }
            Class<?> type = method.getReturnType();
            return type == boolean.class ? false : type == int.class ? 0 : null;
        };
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[] {contract}, handler));
    }

    private void awaitRequests(int count) throws Exception {
        for (int i = 0; i < 500 && requests.size() < count; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newEmailIsCheckedSavedOnTheServerAndHandedBack() throws Exception {
        InputValidationPresenter presenter = new InputValidationPresenter(ServiceClient2.getInstance(),
                screen(AutoTopupView.class), 100, "ann@example.com");
        awaitRequests(1);

        // Focus leaves the email field with both fields filled in, then Save is pressed.
        presenter.notifyProgress(100, false, "ann.lee@example.com", "ann.lee@example.com");
        presenter.notifyMessage("Save", "ann.lee@example.com");
        awaitRequests(2);

        assertEquals(List.of("setPresenter", "initViews", "bindListeners", "prefillEmail:ann@example.com",
                "showProgress", "onLoading",
                "showInvalidEmailError", "showValidIcon", "showInvalidEmailError", "showValidIcon",
                "setSaveEnabled:true", "toggleSaveProgress:Save", "toggleSaveProgress:Save", "finishWithEmail"),
                screenCalls);
        assertEquals(2, requests.size());
    }

    // The edit-email screen's layout, and the status icon its showValidIcon / clearStatusIcon set.
    @Test
    public void emailFieldsInflateAndShowTheStatusIconTheScreenSets() {
        View layout = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light))
                .inflate(R.layout.activity_change_email_address_screen_layout, null);
        LabeledInputLayout email = layout.findViewById(R.id.vg_edit_email);

        email.setEditorStyle(R.drawable.icn_tick_green);
        assertNotNull(email.getEndDrawable());
        email.setEditorStyle(-1);
        assertNull(email.getEndDrawable());
    }

    // The name screen shows the details the verification left; its edit icon leads to the change-name
    // screen, whose Save goes on to the date-of-birth screen; back on the name screen, the new name shows.
    @Test
    public void changedNameIsWhatTheNameScreenShowsAfterwards() {
        Session session = Session.getInstance();
        AccountInfo4 details = new AccountInfo4();
        details.setUserName("Ms");
        details.setBirthDate("Ann");
        details.setAvatarUrl("Smith");
        session.storeFx(details);

        EditCallbacks changeName = new EditNamePresenter(session, screen(ScreenView18.class));
        changeName.setFirstName("Ann");
        changeName.setSurname("Lee");
        changeName.save();
        new ReceiptPresenter(session, screen(ContactListView3.class));

        assertEquals(List.of("setPresenter", "hideKeyboard", "showLoading", "setEnabled:true",
                "showTitle:Ann", "showError:Smith", "setVisible:false", "clearInput",
                "setPresenter", "hideProgress", "showMessage:MsAnnLee"), screenCalls);
    }
}
