/*
 * Handles load failures and navigation for a WebView in GiftAidDeclarationActivity.
 * onReceivedError runs on the UI thread: it logs the failing URL and error code, stops loading,
 * reports the error to the activity's message relay unless the code is -11, then hides progress,
 * clears the address-confirmed flag and refreshes the button state. Blocked requests and pages are
 * handed to a WebLoadTask on the UI thread, and any navigation is replaced by loading the
 * activity's base URL.
 */
package app.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebErrorHandler extends ProxyWebViewClient {
    public final GiftAidDeclarationActivity activity;

    public WebErrorHandler(GiftAidDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The whole handler goes through runOnUiThread, so it runs on the activity's UI thread
        // whatever thread delivers the callback.
        activity.runOnUiThread(() -> {
            String tag = GiftAidDeclarationActivity.getTokenKey(activity);
            StringBuilder sb = new StringBuilder();
            short prefixKey = (short) (RandomSource2.nextRandomInt() ^ 0x2d6f);
            int[] prefixCodes = new int["".length()];
            CodePointIterator prefixIterator = new CodePointIterator("");
            int prefixLength = 0;
            while (prefixIterator.hasNext()) {
                int codePoint = prefixIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                prefixCodes[prefixLength] = mapper.fromValue(prefixKey + prefixKey + prefixKey + prefixLength + mapper.toValue(codePoint));
                prefixLength++;
            }
            // The log message is a computed prefix, the failing URL, a computed separator and the
            // error code, in that order.
            StringBuilder remaining = sb.append(new String(prefixCodes, 0, prefixLength)).append(failingUrl);
            short separatorKey = (short) (RandomSource.nextInt() ^ 0xffffca6e);
            int[] separatorCodes = new int["".length()];
            CodePointIterator separatorIterator = new CodePointIterator("");
            int separatorLength = 0;
            while (separatorIterator.hasNext()) {
                int codePoint = separatorIterator.next();
                CharMapper mapper = CharMapper.of(codePoint);
                separatorCodes[separatorLength] = mapper.fromValue(mapper.toValue(codePoint) - (separatorKey + separatorKey + separatorLength));
                separatorLength++;
            }
            LogUtil.warning(tag, remaining.append(new String(separatorCodes, 0, separatorLength)).append(errorCode).toString());
            view.stopLoading();

            // Code -11 skips only the relay report; logging, stopping and the state reset below
            // still happen.
            if (errorCode != -11) {
                MessageRelay sink = GiftAidDeclarationActivity.getResultHolder(activity).getRelay();
                short eventKey = (short) (RandomSource2.nextRandomInt() ^ 0x72fc);
                int[] eventCodes = new int["".length()];
                CodePointIterator eventIterator = new CodePointIterator("");
                int eventLength = 0;
                while (eventIterator.hasNext()) {
                    int codePoint = eventIterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    eventCodes[eventLength] = mapper.fromValue(eventKey + eventLength + mapper.toValue(codePoint));
                    eventLength++;
                }
                String eventName = new String(eventCodes, 0, eventLength);
                // ItemDetails bundles the event name, URL, error code and description for the
                // relay.
                sink.accept(new ItemDetails(eventName, failingUrl, errorCode, description));
            }

            activity.hideProgress();
            // The confirmed flag is cleared before refreshButtonState so the refresh sees the
            // reset state; reversing these two calls would refresh against the old value.
            GiftAidDeclarationActivity.setAddressConfirmed(activity, false);
            GiftAidDeclarationActivity.refreshButtonState(activity);
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Every navigation is cancelled and the base URL is loaded instead; returning true tells
        // the WebView this handler has dealt with the request.
        view.loadUrl(GiftAidDeclarationActivity.getBaseUrl(activity));
        return true;
    }

    @Override
    public void onRequestBlocked(WebView view, int errorCode, String description, WebResourceRequest request) {
        // Both blocked callbacks funnel into postFailedUrl; this one takes its URL from the
        // request.
        postFailedUrl(view, errorCode, description, request.getUrl().toString());
    }

    @Override
    public void onPageBlocked(WebView view, int errorCode, String description, String failingUrl) {
        postFailedUrl(view, errorCode, description, failingUrl);
    }

    private void postFailedUrl(WebView view, int errorCode, String description, String failingUrl) {
        // Posts a WebLoadTask for the failing URL, code and view to the UI thread.
        activity.runOnUiThread(new WebLoadTask(this, failingUrl, errorCode, view));
    }
}
