package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.net.Authenticator;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Authenticated calls: the server's signed answer, and the credentials handed to a proxy. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobTest {
    @Rule
    public final LocalServer server = new LocalServer().answer("/auth/check", "{\"status\":\"ok\"}");

    @Test
    public void answerWithoutSignatureIsRefused() throws Exception {
        AppSession2.getInstance().getApplication()
                .setCallback(new TransactionDetails2("acc-1", "Ann", "GBP", null, 0));
        AtomicReference<String> outcome = new AtomicReference<>();
        new AuthHandler().initialize("123456".toCharArray(), "auth/check", new HashMap<>(), new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                outcome.set("verified");
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                outcome.set("refused");
            }
        });
        LocalServer.idleUntil(() -> outcome.get() != null);

        assertEquals("refused", outcome.get());
    }

    @Test
    public void proxyCredentialsGoOnlyToTheProxy() throws Exception {
        URL page = new URL("https://pay.example/");
        ServerAddress proxy = new ServerAddress("proxy.example", 3128, "ann", "secret");
        Authenticator[] authenticators = {new ProxyAuthenticator(null), new CredentialAuthenticator(null, proxy),
                new ProxyAuthenticator3(null, proxy), new ProxyAuthenticator2(new HttpRequest("", proxy))};
        for (Authenticator authenticator : authenticators) {
            assertNull(authenticator.requestPasswordAuthenticationInstance("pay.example", null, 443, "https",
                    "", "basic", page, Authenticator.RequestorType.SERVER));
            assertNotNull(authenticator.requestPasswordAuthenticationInstance("proxy.example", null, 3128, "http",
                    "", "basic", page, Authenticator.RequestorType.PROXY));
        }
    }
}
