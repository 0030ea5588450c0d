package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved bank accounts of international payees, through ContactsPresenter as
 * SavedBankAccountsActivity wires it (the screen itself stops in BaseActivity2.onCreate): the
 * list comes from a server on this machine and the screen gets it grouped under first letters.
 * (The quote and review steps of a transfer abroad run only inside their screens; see the report.)
 */
@RunWith(RobolectricTestRunner.class)
public class InternationalPaymentJobTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"\":[{\"\":\"bob\"},{\"\":\"Ann\"},{\"\":\"Al\"}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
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
    @SuppressWarnings("unchecked")
    public void savedAccountsComeFromTheServerGroupedByFirstLetter() throws Exception {
        AtomicReference<List<ReadyCheck>> shown = new AtomicReference<>();
        CarouselView screen = (CarouselView) Proxy.newProxyInstance(CarouselView.class.getClassLoader(),
                new Class<?>[]{CarouselView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showCards")) {
                        shown.set((List<ReadyCheck>) args[1]);
                    }
                    return null;
                });
        Controller2 presenter = new ContactsPresenter(screen, ServiceClient.getInstance());

        presenter.onStart();
        for (int i = 0; i < 500 && shown.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> rows = new ArrayList<>();
        for (ReadyCheck row : shown.get()) {
            rows.add(row instanceof CountryItem ? "[" + ((CountryItem) row).getSectionLetter() + "]"
                    : ((Item) row).getTitle());
        }
        assertEquals("[[A], Al, Ann, [B], bob]", rows.toString());
    }
}
