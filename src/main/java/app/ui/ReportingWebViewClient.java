package app.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class ReportingWebViewClient
extends ProxyWebViewClient {
    public final PrivacyNoticeActivity activity;

    public ReportingWebViewClient(PrivacyNoticeActivity privacyNoticeActivity) {
        this.activity = privacyNoticeActivity;
    }

    private void reportError(WebView webView, int n, String string) {
        this.activity.runOnUiThread(() -> {
            if (n == -11) {
                webView.stopLoading();
            }
            PrivacyNoticeActivity.handlePageError(this.activity, string, n);
        });
    }

    @Override
    public void onRequestBlocked(WebView webView, int n, String string, WebResourceRequest webResourceRequest) {
        this.reportError(webView, n, webResourceRequest.getUrl().toString());
    }

    @Override
    public void onPageBlocked(WebView webView, int n, String string, String string2) {
        this.reportError(webView, n, string2);
    }

    @Override
    public void onReceivedError(WebView webView, int n, String string, String string2) {
        this.activity.runOnUiThread(() -> {
            webView.stopLoading();
            if (n != -11) {
                MessageRelay relay = PrivacyNoticeActivity.getBaseState(this.activity).getMessageRelay();
                short s = (short) (RandomSource.nextInt() ^ 0xffff9771);
                short s2 = (short) (RandomSource.nextInt() ^ 0xffff9cbe);
                int[] labelChars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int length = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    labelChars[length] = mapper.encode(s + length + mapper.decode(codePoint) - s2);
                    length++;
                }
                String label = new String(labelChars, 0, length);
                relay.accept(new ItemDetails(label, string2, n, string));
            }
            PrivacyNoticeActivity.handlePageError(this.activity, string2, n);
        });
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String string) {
        PrivacyNoticeActivity.getWebView(this.activity).loadUrl(string);
        return true;
    }
}
