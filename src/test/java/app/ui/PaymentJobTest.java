package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paying a contact: the payment preview's Pay now, through PaymentController as
 * PaymentPreviewActivity wires it (the screen itself stops in BaseActivity2.onCreate), to a
 * server on this machine. The view records what the controller asks of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {
    private HttpServer server;
    private final Map<String, String> received = new ConcurrentHashMap<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String operation = exchange.getRequestURI().getPath().substring(1);
            received.put(operation, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answers.getOrDefault(operation, "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("pingit.server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AppSession2.init(new PaymentRequest(RuntimeEnvironment.getApplication(), new RequestOptions(5000, false), null));
        answers.put("paymentForm", "{\"key\":\"k-1\"}");
        answers.put("secondaryChannel", "{\"code\":\"\"}");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("pingit.server.url");
    }

    @Test
    public void payNowSendsThePaymentAndTheAnswerReachesThePreview() throws Exception {
        storePayment();
        PaymentController controller =
                new PaymentController(RequestManager2.getInstance(), ConfigStore.getInstance(), false, recordingPreview());
        assertTrue(calls.toString(), calls.contains("showTitle £12.50"));

        controller.onPayNowClicked("", null, "Lunch");
        awaitCall("onResponse");

        String form = received.get("paymentForm");
        assertTrue(form, form.contains("\"displayName\":\"12.50\""));
        assertTrue(form, form.contains("\"hint\":\"07700900123\""));
        assertTrue(form, form.contains("\"reference\":\"Lunch\""));
        assertTrue(received.get("secondaryChannel"), received.get("secondaryChannel").contains("\"mode\":\"p2p\""));
        assertEquals("onResponse 1", calls.get(calls.size() - 1));
    }

    @Test
    public void aPictureSentWithThePaymentReachesTheServerAsItsBytes() throws Exception {
        storePayment();
        PaymentController controller =
                new PaymentController(RequestManager2.getInstance(), ConfigStore.getInstance(), false, recordingPreview());

        controller.onPayNowClicked("AQID/w==", null, "Lunch");
        awaitCall("onResponse");

        String form = received.get("paymentForm");
        assertTrue(form, form.contains("\"includesData\":\"true\""));
        assertTrue(form, form.contains("\"primaryBytes\":\"AQID/w==\""));
    }

    /** The payment as the amount step leaves it for the preview. */
    private static void storePayment() {
        ProfileSettings2 payment = new ProfileSettings2();
        payment.setDefaultValue("");
        payment.setName("Ann Lee");
        payment.setHint("07700900123");
        payment.setDisplayName("12.50");
        payment.setNote("");
        payment.setMode("p2p");
        ConfigStore.getInstance().putEntry(payment);
    }

    private void awaitCall(String name) throws InterruptedException {
        for (int i = 0; i < 500 && calls.stream().noneMatch(c -> c.startsWith(name)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The preview screen's side of the controller, as a record of the calls it receives. */
    private PaymentView9 recordingPreview() {
        return (PaymentView9) Proxy.newProxyInstance(PaymentView9.class.getClassLoader(),
                new Class<?>[]{PaymentView9.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    switch (name) {
                        case "setPresenter":
                            calls.add(name);
                            ((ScreenView13) args[0]).start();
                            return null;
                        case "isActive":
                            return true;
                        case "isRefund":
                            return false;
                        case "onResponse":
                            calls.add(name + " " + args[0]);
                            return true;
                        default:
                            calls.add(args != null && args.length == 1 && args[0] instanceof String
                                    ? name + " " + args[0] : name);
                            return null;
                    }
                });
    }
}
