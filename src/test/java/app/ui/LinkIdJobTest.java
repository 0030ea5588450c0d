package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Linking an id through its sign-in page: LinkIdSelectActivity2 opens WebViewActivity on the page,
 * whose client (BrowserWebClient) watches for the address the flow ends on and hands it back. The
 * screen stops in BaseActivity2.onCreate, so the flow's answer (the bridge onCreate reads from the
 * session's cache) is put on it directly.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkIdJobTest {
    @Before
    public void startTheSession() {
        // The server's configuration, which the web client reads its proxy from.
        RequestConfig serverConfig = new RequestBuilder2().setScheme("http").setHost("127.0.0.1").setAuthority("127.0.0.1")
                .setPath("/").setMethod("POST").setHeaders(new HashMap<>()).setContentType("application/json").build();
        AppSession2.init(new PaymentRequest(RuntimeEnvironment.getApplication(), new RequestOptions(5000, false), serverConfig));
    }

    // A page on the way loads as usual; the flow's end address is handed back and the screen closes
    // without the WebView going on to load it.
    @Test
    public void theEndAddressIsHandedBackWithoutBeingLoaded() {
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class).get();
        ReflectionHelpers.setField(screen, "bridge",
                new ServerResponse(new ConfigSource("{\"redirectUrl\":\"https://app.example/linked\"}")));
        BrowserWebClient client = new BrowserWebClient(screen, null);
        WebView page = new WebView(RuntimeEnvironment.getApplication());

        assertFalse(client.shouldOverrideUrlLoading(page, "https://id.example/sign-in"));
        assertFalse(screen.isFinishing());

        assertTrue(client.shouldOverrideUrlLoading(page, "https://app.example/linked?verifier=7"));
        assertTrue(screen.isFinishing());
    }
}
