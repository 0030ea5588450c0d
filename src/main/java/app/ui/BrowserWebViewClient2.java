/*
 * WebView client for the top-up 3-D Secure screen that sends navigation from both
 * shouldOverrideUrlLoading overloads through the owner's presenter. URLs the presenter reports as
 * available stop the current load; other URLs are loaded in the same view. The lifecycle callbacks
 * (resource load, page start and finish, load error, certificate error) each build a tag and a
 * message at run time from seed-derived keys and write them as a warning through LogUtil.
 * Certificate errors are logged and then cancelled.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BrowserWebViewClient2 extends WebViewClient {
    public final TopUp3DSecureActivity owner;

    /**
     * Only the owning activity is kept; its presenter is looked up on each navigation, not cached
     * here.
     */
    private BrowserWebViewClient2(TopUp3DSecureActivity owner) {
        this.owner = owner;
    }

    /**
     * The ChromeClient argument is neither stored nor used; only the owner is kept.
     */
    public BrowserWebViewClient2(TopUp3DSecureActivity owner, ChromeClient chromeClient) {
        this(owner);
    }

    /**
     * When isAvailable returns true the load is halted and the URL is not opened here. Otherwise
     * the URL is loaded explicitly in this view, because the override methods return true and
     * WebView will not load it by itself.
     */
    private void handleUrl(WebView view, String url) {
        if(TopUp3DSecureActivity.getPresenter(this.owner).isAvailable(url)) {
            view.stopLoading();
        } else {
            view.loadUrl(url);
        }

    }

    public void onLoadResource(WebView view, String url) {
        // Each code unit of the literal is classified by CodeUnitType and rebuilt from its cipher
        // key plus twice the seed-derived key plus its position. The output array is sized to the
        // literal's length, so the tag can never be longer than it.
        short tagKey = (short)(SeedGenerator.seedInt() ^ -5625);
        int[] tagCodes = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagLen = 0;

        while(tagReader.hasNext()) {
            int c = tagReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            tagCodes[tagLen] = type.decodeChar(tagKey + tagKey + tagLen + type.cipherKey(c));
            ++tagLen;
        }

        String tag = new String(tagCodes, 0, tagLen);
        // The message uses its own pair of seed-derived shorts. Both, plus the position, are
        // subtracted from the cipher key, so tag and message are keyed differently.
        short messageKey = (short)(SeedGenerator2.nextInt() ^ 17979);
        short messageOffset = (short)(SeedGenerator2.nextInt() ^ 11286);
        int[] messageCodes = new int["".length()];
        CharReader messageReader = new CharReader("");
        int messageLen = 0;

        while(messageReader.hasNext()) {
            int c = messageReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            messageCodes[messageLen] = type.decodeChar(type.cipherKey(c) - (messageKey + messageLen) - messageOffset);
            ++messageLen;
        }

        // One warning is logged for every resource the view requests; the view and URL are not
        // included in it.
        LogUtil.warning(tag, new String(messageCodes, 0, messageLen));
    }

    public void onPageFinished(WebView view, String url) {
        // Here a seed-derived key and a seed-derived offset are both added to the cipher key and
        // the position.
        short tagKey = (short)(SeedProvider.seed() ^ -30048);
        short tagOffset = (short)(SeedProvider.seed() ^ -26429);
        int[] tagCodes = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagLen = 0;

        while(tagReader.hasNext()) {
            int c = tagReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            tagCodes[tagLen] = type.decodeChar(tagKey + tagLen + type.cipherKey(c) + tagOffset);
            ++tagLen;
        }

        String tag = new String(tagCodes, 0, tagLen);
        short messageKey = (short)(SeedProvider.seed() ^ -4782);
        short messageOffset = (short)(SeedProvider.seed() ^ -12390);
        int[] messageCodes = new int["".length()];
        CharReader messageReader = new CharReader("");
        int messageLen = 0;

        while(messageReader.hasNext()) {
            int c = messageReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            // The message subtracts key and position from the cipher key, then adds the offset
            // back.
            messageCodes[messageLen] = type.decodeChar(type.cipherKey(c) - (messageKey + messageLen) + messageOffset);
            ++messageLen;
        }

        LogUtil.warning(tag, new String(messageCodes, 0, messageLen));
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The superclass runs first and then the warning is logged. Its message comes from
        // StringDecryptor.decryptWithSeed rather than from an inline loop.
        super.onPageStarted(view, url, favicon);
        short tagKey = (short)(SeedGenerator2.nextInt() ^ 22386);
        short tagOffset = (short)(SeedGenerator2.nextInt() ^ 29307);
        int[] tagCodes = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagLen = 0;

        while(tagReader.hasNext()) {
            int c = tagReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            tagCodes[tagLen] = type.decodeChar(tagKey + tagLen + type.cipherKey(c) - tagOffset);
            ++tagLen;
        }

        LogUtil.warning(new String(tagCodes, 0, tagLen), StringDecryptor.decryptWithSeed("", (short)(RandomSource2.nextRandomInt() ^ 6386)));
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The error code, description and failing URL are not used; only fixed run-time text is
        // logged.
        String tag = StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 8587));
        short messageKey = (short)(RandomSource2.nextRandomInt() ^ 13549);
        int[] messageCodes = new int["".length()];
        CharReader messageReader = new CharReader("");
        int messageLen = 0;

        while(messageReader.hasNext()) {
            int c = messageReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            messageCodes[messageLen] = type.decodeChar(type.cipherKey(c) - (messageKey + messageKey + messageLen));
            ++messageLen;
        }

        LogUtil.warning(tag, new String(messageCodes, 0, messageLen));
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The tag key depends only on the seed and the position; no offset is applied.
        short tagKey = (short)(SeedGenerator2.nextInt() ^ 5802);
        int[] tagCodes = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagLen = 0;

        while(tagReader.hasNext()) {
            int c = tagReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            tagCodes[tagLen] = type.decodeChar(tagKey + tagLen + type.cipherKey(c));
            ++tagLen;
        }

        String tag = new String(tagCodes, 0, tagLen);
        short messageKey = (short)(SeedGenerator.seedInt() ^ -7706);
        int[] messageCodes = new int["".length()];
        CharReader messageReader = new CharReader("");
        int messageLen = 0;

        while(messageReader.hasNext()) {
            int c = messageReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            messageCodes[messageLen] = type.decodeChar(type.cipherKey(c) - (messageKey + messageLen));
            ++messageLen;
        }

        // The warning is written before the handler is answered. SslErrorHandler expects either
        // proceed or cancel; cancel refuses the connection.
        LogUtil.warning(tag, new String(messageCodes, 0, messageLen));
        // pages with certificate errors are never loaded
        handler.cancel();
    }

    /**
     * Returning true means WebView does not load the URL itself, so handleUrl alone decides
     * whether it is loaded.
     */
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        this.handleUrl(view, request.getUrl().toString());
        return true;
    }

    /**
     * String overload used by older platform versions; it has the same routing and return value as
     * the request-based one.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.handleUrl(view, url);
        return true;
    }
}
