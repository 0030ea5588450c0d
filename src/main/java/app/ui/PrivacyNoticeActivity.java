/*
 * onCreate sets the layout and creates AccountPresenter2 with the session and this view, and
 * setPresenter stores the presenter and starts it at once. showProgress binds the toolbar and the
 * web view, and showError configures that web view, loads the given URL and remembers it. Page
 * errors that reach handlePageError hide the progress bar, and they show a dialog only when the
 * failing URL is the page that was loaded.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.cyterex.apps.pingit.R;

/**
 * Activity that displays the privacy notice in a web view.
 */
public class PrivacyNoticeActivity extends BaseActivity implements AccountView3 {

    public static TrackingWebView getWebView(PrivacyNoticeActivity privacyNoticeActivity) {
        return privacyNoticeActivity.webView;
    }

    public static MainApplication2 getBaseState(PrivacyNoticeActivity privacyNoticeActivity) {
        return ((BaseActivity) privacyNoticeActivity).viewState;
    }

    private String pageUrl;
    private Startable6 presenter;
    private TrackingWebView webView;

    /**
     * dismissDialog runs for every reported error before the URL check. If no page has been loaded
     * yet, pageUrl is null, equalsIgnoreCase returns false and no dialog appears.
     */
    private void showPageError(String url, int errorCode) {
        dismissDialog();

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressPrivacyPolicy);
        progressBar.setVisibility(View.GONE);


        if(url.equalsIgnoreCase(this.pageUrl)) {
            // The body is the error text followed directly by the numeric code; for example, code
            // -2 gives the text ending in "-2".
            showOkDialog(this.getString(R.string.tnc_failing_url_error_title),
                    this.getString(R.string.tnc_failing_url_error_body) + errorCode,
                    true,
                    null
            );
        }
    }

    public static void handlePageError(PrivacyNoticeActivity activity, String url, int errorCode) {
        activity.showPageError(url, errorCode);
    }

    @Override
    public void showProgress() {
        // Must run before showError, because it assigns the webView field that showError
        // configures.
        setToolbar(findViewById(R.id.privacyNoticePdfViewToolbar));
        actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        this.webView = (TrackingWebView) findViewById(R.id.privacyNoticeWebView);
    }

    @Override
    public void showError(String url) {
        this.webView.setBackgroundColor(Color.TRANSPARENT); // Transparent background
        this.webView.setScrollbarFadingEnabled(true);

        WebSettings settings = this.webView.getSettings();
        // JavaScript is on, while file access and the app cache are off for this page.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(false);

        this.webView.setWebChromeClient(new PrivacyWebChromeClient(this));
        this.webView.setWebViewClient(new ReportingWebViewClient(this));

        this.webView.loadUrl(url);
        // Stored after loadUrl; showPageError compares failing URLs against it to decide whether
        // to show the dialog.
        this.pageUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dkyc_privacy_notice_pdf_view);

        new AccountPresenter2(Session.getInstance(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu has nothing in it.
        return true;
    }

    @Override
    public void setPresenter(Startable6 element) {
        // Starts the presenter as soon as it is set, so it must arrive fully built.
        this.presenter = element;
        this.presenter.start();
    }
}
