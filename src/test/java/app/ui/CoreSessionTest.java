package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The core's server call and local storage, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CoreSessionTest {
    private HttpServer server;
    private final AtomicReference<String> receivedBody = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/account/balance", exchange -> {
            receivedBody.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"balance\":\"12.50\",\"firstName\":\"Ann\"}".getBytes(StandardCharsets.UTF_8);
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
    public void serverCallThroughTheSessionReachesTheCallersCallback() throws Exception {
        AtomicReference<ConfigSource> answer = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        params.put("account", "primary");

        AppSession2.getInstance().sendKuTask("account/balance", params, new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource source) {
                answer.set(source);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource source, String message, String code) {
                throw new AssertionError("call failed: " + code + " " + message);
            }
        });
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("{\"account\":\"primary\"}", receivedBody.get());
        assertEquals("12.50", new AppConfig2(answer.get()).getBalance());
        assertEquals("Ann", new AppConfig2(answer.get()).getFirstName());
    }

    @Test
    public void contactStatusIsKeptAndReadBack() {
        RecordStore store = new RecordStore(RuntimeEnvironment.getApplication());
        Beneficiary contact = new Beneficiary();
        contact.setReference("ref-1");
        contact.setBankName("Ann Lee");
        contact.setStatus(3);

        store.upsertFromRecord(contact);

        assertEquals(3, store.getValueByKey("ref-1"));
        assertEquals(3, store.getIntByName("Ann Lee"));
        store.updateIntField("Ann Lee", 0);
        assertEquals(0, store.getValueByKey("ref-1"));
        assertTrue(store.getValueByKey("unknown") == 0);
        store.close2();
    }
}
