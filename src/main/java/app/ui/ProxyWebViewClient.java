/*
 * Base WebViewClient that, when the app settings hold a proxy address, builds an HTTP Proxy for it
 * and checks every page start and resource request against an optional URL rule set filled through
 * recordUrl. A URL the rule set rejects is logged, reported to the subclass through onPageBlocked
 * or onRequestBlocked with code -10, and answered with an empty response or a stopped load. An
 * allowed URL loads normally after a LoadPageRunnable is posted to the main thread. Until
 * recordUrl is first called there is no rule set, so nothing is blocked.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Random;

/**
 * 代理WebViewClient
 */
public abstract class ProxyWebViewClient extends WebViewClient {

    /** 过滤规则集合 */
    private UrlRuleSet filter;

    private static final int defaultRetryDelay = 5000;

    private int delayMillis = 0;

    private boolean enabled = true;

    /** 代理 */
    private Proxy proxy;

    /** 构造方法 */
    public ProxyWebViewClient() {
        // nextInt(15) yields 0 through 14 inclusive, giving each instance its own small delay for
        // retryLater.
        delayMillis = new Random().nextInt(15);

        // Without a configured address the proxy stays null and no Authenticator is installed.
        ServerAddress address = AppSession2.getInstance().getApplication().getSettings().getProxyAddress();
        if (address != null) {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(address.getHost(), address.getPort()));
            // Authenticator.setDefault is process-wide, so the handler set by the latest instance
            // with a username answers authentication requests for every connection in the process,
            // not only this client's.
            if (address.getUsername() != null)
                Authenticator.setDefault(new ProxyAuthenticator4(this, address));
        }
    }

    private void retryLater(final String url, final WebView view) {

        // shouldInterceptRequest runs off the UI thread, so the runnable goes through a Handler on
        // the main looper; a new Handler is made per call and each allowed URL schedules one
        // runnable.
        new Handler(Looper.getMainLooper()).postDelayed(new LoadPageRunnable(this, url, view), delayMillis);

    }

    public void recordUrl(String url) {
        // The rule set is created on the first recorded URL; before that, the null checks in the
        // hooks let every URL through.
        if (filter == null) {
            filter = new UrlRuleSet(this, null);
        }
        UrlRuleSet.addRule(filter, url);
    }

    public abstract void onPageBlocked(WebView view, int errorCode, String description, String failingUrl);

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        short key = (short) (SeedGenerator2.nextInt() ^ 6628);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            chars[index] = codec.fromCode(key + key + index + codec.toCode(ch));
            index++;
        }
        DebugLog.log(new StringBuilder().append(ProxyWebViewClient.class.getSimpleName()).append(new String(chars, 0, index)).append(url).toString());
        // For a rejected URL, the empty WebResourceResponse (empty MIME type and encoding, null
        // data) stops WebView from fetching it, while returning null below lets WebView load it
        // itself.
        if (filter!=null && !UrlRuleSet.isAllowed(filter, url)) {
            short warnKey = (short) (RandomSource2.nextRandomInt() ^ 12595);
            short warnOffset = (short) (RandomSource2.nextRandomInt() ^ 12037);
            int[] warnChars = new int["".length()];
            CharCursor warnCursor = new CharCursor("");
            int warnIndex = 0;
            while (warnCursor.hasNext()) {
                int ch = warnCursor.next();
                CharCodec codec = CharCodec.of(ch);
                warnChars[warnIndex] = codec.fromCode(codec.toCode(ch) - (warnKey + warnIndex) - warnOffset);
                warnIndex++;
            }
            DebugLog.logWarning(new StringBuilder().append(ProxyWebViewClient.class.getSimpleName()).append(new String(warnChars, 0, warnIndex)).append(url).toString());
            short descKey = (short) (SeedGenerator2.nextInt() ^ 11476);
            short descOffset = (short) (SeedGenerator2.nextInt() ^ 18954);
            int[] descChars = new int["".length()];
            CharCursor descCursor = new CharCursor("");
            int descIndex = 0;
            while (descCursor.hasNext()) {
                int ch = descCursor.next();
                CharCodec codec = CharCodec.of(ch);
                descChars[descIndex] = codec.fromCode(descKey + descIndex + codec.toCode(ch) + descOffset);
                descIndex++;
            }
            onPageBlocked(view, -10, new String(descChars, 0, descIndex), url);
            return new WebResourceResponse("", "", null);
        }
        retryLater(url, view);
        return null;
    }

    

    public abstract void onRequestBlocked(WebView view, int errorCode, String description, WebResourceRequest request);

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        // Same flow as the String variant, but the log line also carries the HTTP method and the
        // rejection goes to onRequestBlocked with the original request.
        String url = request.getUrl().toString();
        short key = (short) (SeedGenerator2.nextInt() ^ 28171);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            chars[index] = codec.fromCode(key + key + key + index + codec.toCode(ch));
            index++;
        }
        String prefix = new String(chars, 0, index);
        short infixKey = (short) (SeedGenerator2.nextInt() ^ 2348);
        int[] infixChars = new int["".length()];
        CharCursor infixCursor = new CharCursor("");
        int infixIndex = 0;
        while (infixCursor.hasNext()) {
            int ch = infixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            infixChars[infixIndex] = codec.fromCode(codec.toCode(ch) - (infixKey + infixKey + infixIndex));
            infixIndex++;
        }
        DebugLog.log(new StringBuilder().append(ProxyWebViewClient.class.getSimpleName()).append(prefix).append(url).append(new String(infixChars, 0, infixIndex)).append(request.getMethod()).toString());

        if (filter!=null && !UrlRuleSet.isAllowed(filter, url)) {
            DebugLog.logWarning(new StringBuilder().append(ProxyWebViewClient.class.getSimpleName()).append(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 53196))).append(url).toString());
            onRequestBlocked(view, -10, StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 11609)), request);
            return new WebResourceResponse("", "", null);
        }
        retryLater(url, view);
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        DebugLog.log(new StringBuilder().append(ProxyWebViewClient.class.getSimpleName()).append(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 24031), (short) (RandomSource2.nextRandomInt() ^ 13320))).append(url).toString());
        // A rejected page is stopped after the subclass is told, rather than given substitute
        // content as the interception hooks do.
        if (filter!=null && !UrlRuleSet.isAllowed(filter, url)) {
            short key = (short) (SeedGenerator2.nextInt() ^ 4577);
            short offset = (short) (SeedGenerator2.nextInt() ^ 30372);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                chars[index] = codec.fromCode(key + index + codec.toCode(ch) - offset);
                index++;
            }
            DebugLog.logWarning(new StringBuilder().append(ProxyWebViewClient.class.getSimpleName()).append(new String(chars, 0, index)).append(url).toString());
            // 失败
            short descKey = (short) (SeedSource.nextSeed() ^ 59130);
            int[] descChars = new int["".length()];
            CharCursor descCursor = new CharCursor("");
            int descIndex = 0;
            while (descCursor.hasNext()) {
                int ch = descCursor.next();
                CharCodec codec = CharCodec.of(ch);
                descChars[descIndex] = codec.fromCode(codec.toCode(ch) - (descKey + descKey + descKey + descIndex));
                descIndex++;
            }
            onPageBlocked(view, -10, new String(descChars, 0, descIndex), url);
            view.stopLoading();
        } else {
            // Allowed pages schedule a LoadPageRunnable here too, so one navigation can post
            // runnables from both onPageStarted and each intercepted request.
            retryLater(url, view);
        }
    }

    /**
     * Returns the value it stored, so the call can sit inside an expression.
     */
    public static boolean setEnabled(ProxyWebViewClient client, boolean value) {
        client.enabled = value;
        return value;
    }

    public static int getDelayMillis(ProxyWebViewClient client) {
        return client.delayMillis;
    }

    public static int setDelayMillis(ProxyWebViewClient client, int value) {
        client.delayMillis = value;
        return value;
    }

    public static boolean isEnabled(ProxyWebViewClient client) {
        return client.enabled;
    }

    /**
     * Null when no proxy address was configured at construction.
     */
    public static Proxy getProxy(ProxyWebViewClient client) {
        return client.proxy;
    }
}
