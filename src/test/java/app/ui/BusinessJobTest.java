package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyterex.apps.pingit.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invoice tab's "create and send invoices" entry, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class BusinessJobTest {
    private HttpServer server;
    private final AtomicReference<String> received = new AtomicReference<>();
    private final List<String> screenCalls = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The invoicing settings, under the hidden (empty) key: not yet verified, no bank name.
            byte[] answer = "{\"\":{}}".getBytes(StandardCharsets.UTF_8);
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

    @Test
    public void createAndSendInvoicesFetchesTheSettingsThenOpensTheInvoiceForm() throws Exception {
        ConfigManager model = ConfigManager.getInstance();
        // Neither invoicing setup flag is set yet (both are stored under their hidden, empty names).
        model.putValue("", false);
        InvoiceMenuPresenter presenter = new InvoiceMenuPresenter(model, screen());

        presenter.seekTo(R.id.llCreateAndSendInvoices);
        for (int i = 0; i < 500 && !screenCalls.contains("goBack"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/ {}", received.get());
        // goBack is where the tab opens CreateInvoiceActivity.
        assertEquals(Arrays.asList("setPresenter", "onBackPressed", "onLoading", "onLoading", "goBack"), screenCalls);
        assertTrue(model.getValue("") instanceof PaymentSession);
    }

    // The invoice tab as the presenter sees it: records which of its calls the presenter makes.
    private SettingsView screen() {
        return (SettingsView) Proxy.newProxyInstance(SettingsView.class.getClassLoader(), new Class<?>[] {SettingsView.class},
                (proxy, method, args) -> {
                    screenCalls.add(method.getName());
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }
}
