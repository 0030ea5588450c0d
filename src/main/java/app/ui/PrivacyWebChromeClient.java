/*
 * Hides the privacy-policy progress bar of the given activity once the web view reports load
 * progress above 95 percent.
 */
package app.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cyterex.apps.pingit.R;

public class PrivacyWebChromeClient extends WebChromeClient {
    public final PrivacyNoticeActivity view;

    public PrivacyWebChromeClient(PrivacyNoticeActivity activity) {
        this.view = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // WebView reports progress from 0 to 100, so a report of 96 or more already hides the bar.
        if (progress > 95) {
            ((ProgressBar) this.view.findViewById(R.id.progressPrivacyPolicy)).setVisibility(View.GONE);
        }
    }
}
