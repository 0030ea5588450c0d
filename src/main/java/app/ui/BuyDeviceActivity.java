/*
 * Shows a device-purchase web page inside the app and acts as the view for a presenter. onCreate
 * sets the layout and builds a VerificationPresenter4, while setPresenter stores whatever
 * presenter it receives and starts it at once. Leaving for an external link goes through a confirm
 * dialog whose OK button starts an activity for the URL. The two static accessors give other
 * classes access to the private loader and activeWebView fields.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.cyterex.apps.pingit.R;

public class BuyDeviceActivity extends BaseActivity implements UrlLaunchView {
    /**
     * Presenter received through setPresenter; read by other classes through getLoader.
     */
    private ResultCallback loader;
    /**
     * Assigned only through the static setActiveWebView; showDialog and showMessage act on it, so
     * they rely on that call having happened.
     */
    private WebView activeWebView;
    /**
     * Bound in initViews from the layout; loadUrl configures and loads this view, not
     * activeWebView.
     */
    private TrackingWebView trackingWebView;

    /**
     * Returns the web view it stored, so a caller can assign it and use it in one expression.
     */
    public static WebView setActiveWebView(BuyDeviceActivity buyDeviceActivity, WebView webView) {
        buyDeviceActivity.activeWebView = webView;
        return webView;
    }

    public static ResultCallback getLoader(BuyDeviceActivity buyDeviceActivity) {
        return buyDeviceActivity.loader;
    }

    private void setupToolbar() {
        CustomToolbar customToolbar = (CustomToolbar) findViewById(R.id.buy_devices_screen_toolbar);
        customToolbar.setTitle(getString(R.string.buy_a_device));
        customToolbar.setLeftIconResource(R.drawable.close_24_blue);
        customToolbar.setLeftIconDescription(getString(R.string.close));
        // The close icon goes through back navigation rather than finishing directly, so any back
        // handling in the base class still runs.
        customToolbar.getLeftIcon().setOnClickListener(view -> onBackPressed());
        enableHomeButton(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_adevice);
        // The created presenter is not stored by this line; loader is filled only when
        // setPresenter is called.
        new VerificationPresenter4(ApiClient2.getInstance(), this);
    }

    @Override
    public void loadUrl(String url) {
        // All settings and the web view client are applied before loadUrl, so the first page
        // already loads with them.
        this.trackingWebView.getSettings().setBuiltInZoomControls(false);
        AppSession2.getInstance().isEnable();
        this.trackingWebView.getSettings().setJavaScriptEnabled(true);
        this.trackingWebView.getSettings().setSaveFormData(false);
        this.trackingWebView.setWebViewClient(new WebViewClientImpl(this));
        setTitle(getResources().getString(R.string.buy_a_device));
        this.trackingWebView.loadUrl(url);
    }

    @Override
    public void setPresenter(ResultCallback awakeable) {
        this.loader = awakeable;
        // The presenter is started as soon as it is received.
        awakeable.start();
    }

    @Override
    public void showDetails(String str, String str2, String str3) {
        ((BaseLoginActivity) this).viewState.getReporter().report(str, str2, str3);
        // Closes the progress dialog after the three values have been reported through the base
        // activity's reporter.
        dismissDialog();
    }

    @Override
    public void showDialog(boolean flag, String url) {
        // Stops the current page load before asking the user, so the page doesn't keep loading
        // behind the dialog.
        this.activeWebView.stopLoading();
        // OK starts an activity for the parsed URL with an action string built in the loop below;
        // Cancel only dismisses the dialog.
        showLeaveConfirm(true, (dialog, which) -> {
            Uri uri = Uri.parse(url);
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x71d3);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x1e00);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.encode(seed + length + codec.decode(codePoint) + offset);
                length++;
            }
            String action = new String(codes, 0, length);
            startActivity(new Intent(action, uri));
            // Runs after startActivity, so the callback follows the launch of the external page.
            onExternalLinkOpened();
        }, (dialog, which) -> dismissDialog());
    }

    @Override
    public void showLeaveConfirm(boolean isSecure, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener) {
        String mFreeze = getResources().getString(R.string.LeavingPingit);
        String message = getResources().getString(R.string.LeavingPingitMsgforDevicesLink);
        // Builds the leave-app dialog from fixed string resources and passes both listeners
        // through unchanged.
        showConfirmDialog(getString(R.string.ok), getString(R.string.cancel), mFreeze, message, false, posListener, negListener);
    }

    @Override
    public void openPage(String patch, String str, boolean cancelable) {
        // Tapping OK finishes the activity, so this dialog ends the screen.
        showOkDialog(patch, str, cancelable, (dialog, which) -> finish());
    }

    @Override
    public void onMessage(String ticketId, String message, ResultWrapper result) {
        // Closes any progress dialog before the base class handles the message.
        dismissDialog();
        super.onMessage(ticketId, message, result);
    }

    @Override
    public void showMessage(String url) {
        // Loads into activeWebView, which is set separately from trackingWebView.
        this.activeWebView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items; returning true still lets the menu be created.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button finishes the activity; any other item falls through to the base
        // class.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return false;
    }

    @Override
    public void initViews() {
        this.trackingWebView = (TrackingWebView) findViewById(R.id.webView1);
        // Both the web view lookup and the toolbar setup rely on the content view already holding
        // these ids.
        setupToolbar();
    }

    // The web client calls this when a page has finished loading.
    public void onPageLoaded() {
        dismissDialog();
    }

    @Override
    public void hideLoading() {
        // Shows the progress dialog with the loading text; dismissDialog in onPageLoaded,
        // showDetails and onMessage closes it.
        showProgressDialog("", getResources().getString(R.string.loading), false);
    }
}
