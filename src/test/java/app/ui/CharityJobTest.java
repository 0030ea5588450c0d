package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

/** Making a donation (gift aid ticked), as the donation form's review button sends it, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CharityJobTest {
    private HttpServer server;
    private final AtomicReference<String> received = new AtomicReference<>();
    private final List<String> screenCalls = new CopyOnWriteArrayList<>();
    private final AtomicReference<Object> shownResult = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestURI().getPath());
            byte[] answer = "{\"key\":\"donation-42\"}".getBytes(StandardCharsets.UTF_8);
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
    public void reviewingADonationSendsTheFormAndHandsTheServersDonationToTheForm() throws Exception {
        FormData form = new FormData();
        form.setAmount("10.00");
        form.setReference("Fun run");
        form.setGiftAid(true);
        form.setAnonymous(false);
        form.setGiftAidType("");
        MapRequestBuilder presenter = new MapRequestBuilder(donationForm(), new EmptyChannel(AppSession2.getInstance()));

        presenter.applyMap(presenter.buildMap(form, new ProfileSettings2()));
        for (int i = 0; i < 500 && shownResult.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/", received.get());
        assertEquals(Arrays.asList("hideProgress", "showResult"), screenCalls);
        // The form keeps this key as the donation's id and moves on to the review.
        assertEquals("donation-42", ((SessionConfig2) shownResult.get()).getKey());
    }

    // The donation form as the presenter sees it: records the calls and the result it is shown.
    private ResultView4 donationForm() {
        return (ResultView4) Proxy.newProxyInstance(ResultView4.class.getClassLoader(), new Class<?>[] {ResultView4.class},
                (proxy, method, args) -> {
                    screenCalls.add(method.getName());
                    if (method.getName().equals("showResult")) {
                        shownResult.set(args[0]);
                    }
                    return null;
                });
    }
}
