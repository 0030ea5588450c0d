/*
 * Shows a policy page in a web view under a toolbar, acting as the view for a presenter. onCreate
 * reads an optional policy type from the launching intent and creates a PhaseController with this
 * view, and setPresenter stores and starts whatever presenter arrives. The presenter then drives
 * the screen through the overridden callbacks, which bind views, set the toolbar title, toggle a
 * scroll shadow, load the page and return the policy type as the activity result. The page's
 * scroll offsets go back to the presenter, and a delayed callback lets it show progress after a
 * wait.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class DisplayPolicyActivity extends BaseTransitionActivity implements VerificationView2 {
    public CustomToolbar toolbar;
    private View shadowView;
    private TrackingWebView webView;
    private ScreenContract2 presenter;
    private ViewModel2 policyType = ViewModel2.DEFAULT;

    /**
     * A static accessor that lets helper classes reach the presenter.
     */
    public static ScreenContract2 getPresenter(DisplayPolicyActivity displayPolicyActivity) {
        return displayPolicyActivity.presenter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.display_policy_activity);
        Intent intent = getIntent();
        String str = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffe677));
        // The extra is optional; without it, policyType stays DEFAULT.
        if (intent.getSerializableExtra(str) != null) {
            this.policyType = (ViewModel2) getIntent().getSerializableExtra(str);
        }
        new PhaseController(this, SharedInstance5.getInstance(), this.policyType);
    }

    @Override
    public void setPresenter(ScreenContract2 screenContract2) {
        // start() is called at once, so the presenter's first calls arrive as soon as it is set.
        this.presenter = screenContract2;
        screenContract2.start();
    }

    @Override
    public void showResendButton() {
        // This is the only place toolbar, webView and shadowView are assigned, so this callback
        // must run before any other callback that uses them, or those calls hit null fields.
        this.toolbar = (CustomToolbar) findViewById(R.id.screen_toolbar);
        this.toolbar.setLeftIconResource(R.drawable.back_24_blue);
        this.toolbar.getLeftIcon().setOnClickListener(view -> onBackPressed());
        this.toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        setHomeIndicator(true);
        this.webView = (TrackingWebView) findViewById(R.id.secureWebView);
        this.shadowView = findViewById(R.id.scroll_shadow);
    }

    @Override
    public void showLoading() {
        this.toolbar.setTitle(getString(R.string.data_privacy_toolbar_text));
    }

    @Override
    public void hideLoading() {
        // Returns the current policy type to the caller under a key built at run time, with
        // RESULT_OK, and then closes the screen.
        Intent intent = new Intent();
        ViewModel2 viewModel2 = this.policyType;
        short nextInt = (short) (RandomSource.nextInt() ^ 0xffff8ebd);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = codeUnitType.decodeChar(nextInt + i + codeUnitType.cipherKey(nextChar));
            i++;
        }
        intent.putExtra(new String(iArr, 0, i), viewModel2);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showKeyboard() {
        this.toolbar.setTitle(getString(R.string.cookie_policy_toolbar_text));
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    // The presenter calls this once the page has had time to show: the loading dialog goes too.
    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        dismissProgress();
    }

    @Override
    public void enableInput() {
        this.shadowView.setVisibility(View.GONE);
    }

    @Override
    public void clearInput() {
        this.shadowView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorCode(int i) {
        // After i milliseconds, the presenter's showProgress runs on the calling thread's looper;
        // for example, 500 waits half a second.
        new Handler().postDelayed(this.presenter::showProgress, i);
    }

    @Override
    public void showMessage(String str) {
        // The returned application is not used.
        AppSession2.getInstance().getApplication();
        WebViewErrorClient webViewErrorClient = new WebViewErrorClient(this, null);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSaveFormData(false);
        this.webView.setWebViewClient(webViewErrorClient);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        // View scroll listeners need API 23, so on older devices the presenter never receives
        // scroll offsets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.webView.setOnScrollChangeListener(
                    (view, scrollX, scrollY, oldScrollX, oldScrollY) -> this.presenter.showError(scrollY));
        }
        // The progress dialog is shown before loading starts; it is removed later through
        // hideKeyboard or dismissProgress.
        showProgressDialog("", getResources().getString(R.string.loading), false);
        this.webView.loadUrl(str);
    }
}
