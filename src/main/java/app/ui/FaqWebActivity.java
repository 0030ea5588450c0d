/*
 * Shows a web page in a TrackingWebView when the launching intent carries a URL extra. onCreate
 * sets the layout and reads the string extra under a computed key. Only if that extra is present
 * does it store the value in url and configure the web view, which then loads it. Without the
 * extra the web view is left unconfigured and nothing loads.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.cyterex.apps.pingit.R;

public class FaqWebActivity extends BaseActivity {

    private static final int RESULT_CODE_CANCELLED = 99;
    private String url;

    private void initWebView() {
        final TrackingWebView webView = findViewById(R.id.webView1);
        webView.setScrollbarFadingEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // JavaScript is enabled while file access and the app cache are turned off; progress and
        // URL handling go to ProgressChromeClient and OverrideUrlWebViewClient, both created for
        // this page.
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(false);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new OverrideUrlWebViewClient(this, webView));

        // getStringExtra can return null even when hasExtra is true, for example when the extra
        // holds a non-String value, and in that case nothing is loaded.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_faqweb_view);

        if (getIntent() != null) {
            final Intent intent = getIntent();
            short shift = (short) (SeedGenerator2.nextInt() ^ 0xc0e);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0xac3);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + length) + offset);
                length++;
            }
            String key = new String(codes, 0, length);

            // initWebView runs only from here, so the web view settings are applied only when the
            // intent holds the key.
            if (intent.hasExtra(key)) {
                url = getIntent().getStringExtra(key);
                initWebView();
            }
        }
    }
}
