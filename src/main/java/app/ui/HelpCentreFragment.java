/*
 * Shows a help-centre web page inside a fragment and acts as the view for a WebPagePresenter,
 * which it creates in onCreateView. Several callbacks bind views: hideLoading binds and configures
 * the web view, and showEmpty binds the toolbar. Those must run before the callbacks that load
 * pages or change the toolbar, which would otherwise hit null fields. The host activity is kept
 * from onAttach and used for progress dialogs, back navigation and starting other screens.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyterex.apps.pingit.R;

import java.util.Objects;

public final class HelpCentreFragment extends BaseFragment implements NavigationView {
    private String url;
    private boolean isNestedHost;
    private TrackingWebView webView;
    private ToolbarView presenter;
    private CustomToolbar toolbar;
    private View scrollShadow;
    private View rootView;

    /**
     * Static accessors let outside code read the page URL and the presenter. Both are null until
     * onCreateView and setPresenter have run.
     */
    public static String getUrl(HelpCentreFragment x0) {
        return x0.url;
    }

    public static ToolbarView getPresenter(HelpCentreFragment x0) {
        return x0.presenter;
    }

    public static HelpCentreFragment newInstance() {
        return new HelpCentreFragment();
    }


    /**
     * Runs from hideLoading once webView is bound. The scroll listener reads presenter on every
     * scroll, so setPresenter must have run before the page scrolls.
     */
    private void initWebView() {
        AppSession2.getInstance().prepare();
        ErrorWebViewClient webViewClient = new ErrorWebViewClient(this, null);
        // The web view has no zoom controls, saves no form data and runs JavaScript. Its
        // transparent background lets the layout behind it show through.
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSaveFormData(false);
        this.webView.setWebViewClient(webViewClient);
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices send the
        // presenter no scroll offsets. Only the vertical offset, scrollY, is passed on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.webView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> this.presenter.onScrollChanged(scrollY));
        }
    }



    @Override
    public void hideKeyboard() {
        onLoading();
    }

    @Override
    public void showLoading() {
        // The host's progress dialog goes up before the load. webView must already be bound by
        // hideLoading, or loadUrl is called on null.
        clearSelection();
        this.webView.loadUrl(this.url);
    }

    @Override
    public void hideLoading() {
        // Needs rootView from onCreateView, and the secureWebView element must be a
        // TrackingWebView for the cast to succeed.
        this.webView = (TrackingWebView) this.rootView.findViewById(R.id.secureWebView);
        this.scrollShadow = this.rootView.findViewById(R.id.scroll_shadow);
        initWebView();
    }

    @Override
    public void showHeader(String url) {
        // Loads the given URL directly and leaves the stored url field unchanged.
        this.webView.loadUrl(url);
    }

    @Override
    public void scrollToTop() {
        // Both icon methods need the toolbar bound by showEmpty. This one sets the back icon and
        // its description, and refreshList sets the close icon.
        this.toolbar.setLeftIconResource(R.drawable.back_24_blue);
        this.toolbar.setLeftIconDescription(getString(R.string.go_back_to_last_screen));
    }

    @Override
    public void refreshList() {
        this.toolbar.setLeftIconResource(R.drawable.close_24_blue);
        this.toolbar.setLeftIconDescription(getString(R.string.close));
    }

    @Override
    public void selectTab(int visibility) {
        // The value goes straight to View.setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
        this.scrollShadow.setVisibility(visibility);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be a BaseActivity or the cast throws ClassCastException. host is the
        // field shared with BaseFragment.
        super.host = (BaseActivity) context;
        // Compares exact classes, so a subclass of HomeActivity does not count as the nested host.
        this.isNestedHost = super.host.getClass() == HomeActivity.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, since the returned view is added by the
        // fragment framework.
        this.rootView = inflater.inflate(R.layout.fragment_base_help_centre_layout, container, false);
        boolean argumentFlag;
        // Without arguments the flag is false and url keeps its current value, which is null on a
        // new instance.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            short keySeed = (short)(RandomSource2.nextRandomInt() ^ 27808);
            short keyOffset = (short)(RandomSource2.nextRandomInt() ^ 19755);
            // The key for the boolean argument is built one code point at a time. Each mapped
            // index is reduced by the seed plus its position and then raised by the offset.
            int[] keyChars = new int["".length()];
            CodePointReader keyReader = new CodePointReader("");
            int keyLength = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                keyChars[keyLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (keySeed + keyLength) + keyOffset);
                keyLength++;
            }
            // getBoolean returns false when the key is missing.
            argumentFlag = arguments.getBoolean(new String(keyChars, 0, keyLength), false);
            // Bundle.getString returns null for a missing key, which leaves url null for
            // showLoading.
            this.url = getArguments().getString(StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 60942), (short)(RandomSource.nextInt() ^ 52493)));
        } else {
            argumentFlag = false;
        }
        // The presenter is not stored here. It receives this fragment as its view, the argument
        // flag and the nested-host flag, and the field is filled only through setPresenter.
        new WebPagePresenter(ConfigStore5.getInstance(), SessionManager.getInstance(), this, argumentFlag, this.isNestedHost);
        return this.rootView;
    }

    @Override
    public void setPresenter(ToolbarView presenter) {
        this.presenter = presenter;
        // The field is assigned before start, so callbacks made during start already see the
        // presenter.
        presenter.start();
    }

    @Override
    public void showRetry() {
        startActivity(new Intent(super.host, HelpdeskActivity.class));
    }

    @Override
    public void setTitle(String pageTitle) {
        this.toolbar.setTitle(pageTitle);
    }

    /**
     * Requires the hosting activity to be a HelpCentreActivity. requireNonNull throws
     * NullPointerException when the fragment is detached, and the cast throws when the host is any
     * other type.
     */
    @Override
    public void showSubtitle(String pageJumpTitle) {
        ((HelpCentreActivity) Objects.requireNonNull(getActivity())).showPage(pageJumpTitle);
    }

    /**
     * Same host requirement as showSubtitle: a HelpCentreActivity must be attached.
     */
    @Override
    public void showDialog(int code, String title, String message) {
        ((HelpCentreActivity) Objects.requireNonNull(getActivity())).showErrorDialog(code, title, message);
    }

    @Override
    public void showItems(AccountList item) {
        Intent intent = new Intent(super.host, DetailActivity.class);
        // DetailActivity receives the whole AccountList as one extra, under a key from
        // StringDecryptor.decryptMix.
        intent.putExtra(StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 13538)), item);
        startActivity(intent);
    }

    @Override
    public void showEmpty() {
        // Binds the toolbar that scrollToTop, refreshList and setTitle depend on. Its left icon
        // calls the host's onBackPressed, and the host is switched into help-screen mode.
        this.toolbar = (CustomToolbar) this.rootView.findViewById(R.id.help_screen_toolbar);
        this.toolbar.getLeftIcon().setOnClickListener(view -> super.host.onBackPressed());
        this.toolbar.setVisibility(View.VISIBLE);
        this.toolbar.setTitle(getString(R.string.HelpTitle));
        super.host.setHelpScreenMode(true);
    }

    /**
     * Casts to HomeActivity, unlike the HelpCentreActivity calls above, so each pair works only
     * under its matching host.
     */
    @Override
    public void showError(String pageTitle) {
        ((HomeActivity) Objects.requireNonNull(getActivity())).showTitle(pageTitle);
    }

    @Override
    public void showMessage(int code, String title, String message) {
        ((HomeActivity) Objects.requireNonNull(getActivity())).showDialog(code, title, message);
    }

    @Override
    public void showProgress() {
        AppUtils2.sendReportEmail(super.host);
    }

    @Override
    public void hideProgress() {
        // Both locals hold the same host. One starts the intent, and the other is the context that
        // AppUtils2.makeDataIntent builds it with.
        BaseActivity baseActivity = super.host;
        BaseActivity context = super.host;
        short dataSeed = (short)(RandomSource.nextInt() ^ 42756);
        short dataOffset = (short)(RandomSource.nextInt() ^ 46396);
        int[] dataChars = new int["".length()];
        CodePointReader dataReader = new CodePointReader("");
        int dataLength = 0;
        while (dataReader.hasNext()) {
            int codePoint = dataReader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // Built like the argument key in onCreateView, except that seed, position and offset
            // are all added to each mapped index.
            dataChars[dataLength] = mapper.fromIndex(dataSeed + dataLength + mapper.toIndex(codePoint) + dataOffset);
            dataLength++;
        }
        baseActivity.startActivity(AppUtils2.makeDataIntent(context, new String(dataChars, 0, dataLength)));
    }

    @Override
    public void clearSelection() {
        super.host.showProgressDialog("", getResources().getString(R.string.loading), false);
    }

    @Override
    public void showContent() {
    }
}
