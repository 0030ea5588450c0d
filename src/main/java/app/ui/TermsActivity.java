/*
 * Screen that shows terms in a TrackingWebView and returns the user's choice to the caller.
 * onCreate reads an integer mode from the intent and binds the buttons and toolbar. When
 * AppSession2 is initialized, loadForMode chooses a URL from config objects cached in params;
 * onStatus can also cache a ConfigLoader2 and load its label. Accept, decline and back each put a
 * boolean extra and a result code that depends on mode, RESULT_OK for mode 2 and 88 otherwise, and
 * then finish. loaded is set by loadWebPage and cleared by showLoadError; static accessors take
 * the activity as an argument and expose its fields.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class TermsActivity extends BaseActivity {

    /**
     * Built once at class load from decryptOrAnd with two seeds.
     */
    public static final String tag = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x4373), (short) (RandomSource2.nextRandomInt() ^ 0x3fbb));
    /**
     * Both buttons stay null until bindViews runs in onCreate; bindClickListeners and
     * applyIntentExtras dereference them, so they must run after it.
     */
    protected Button acceptButton = null;
    protected Button declineButton = null;

    /**
     * These values match the literals used by loadForMode and the result code choice. Mode 2 gets
     * RESULT_OK, modes 4, 5 and 6 each pick a page getter, and any other mode opens the next
     * screen instead of a page.
     */
    public static final int MODE_REGISTER = 6;
    public static final int MODE_ACCEPT = 2;
    private static final int MODE_PAYMENT = 5;
    private static final int MODE_ACCOUNT = 3;
    private static final int MODE_LOGIN = 1;
    private static final int MODE_NONE = 0;
    private static final int MODE_REVIEW = 4;

    /**
     * URL of the main page last requested by loadWebPage; showLoadError compares against it to
     * tell main-page failures apart from other errors.
     */
    private String failingUrl;
    /**
     * True from the moment loadWebPage starts a load until showLoadError clears it; onDeclined
     * finishes only while it is false.
     */
    private boolean loaded;
    private boolean resumed = false;
    protected boolean logoutConfirmed = false;

    /**
     * Read once in onCreate from an intent extra, defaulting to 0 when the extra is absent.
     */
    private int mode;

    /**
     * These static bridges let code that holds only the activity reach its private members; this
     * one forwards the URL and error code to showLoadError.
     */
    public static void onPageError(final TermsActivity jvq, final String s, final int n) {
        jvq.showLoadError(s, n);
    }

    public static MainApplication2 getStore(final TermsActivity jvq) {
        return jvq.viewState;
    }

    public static int getMode(final TermsActivity jvq) {
        return jvq.mode;
    }

    public static String getFailingUrl(final TermsActivity jvq) {
        return jvq.screenName;
    }

    public static String getHomeUrl(final TermsActivity jvq) {
        return jvq.screenName;
    }

    public static String getCurrentUrl(final TermsActivity jvq) {
        return jvq.screenName;
    }

    public static HashMap getPageCache(final TermsActivity jvq) {
        return jvq.params;
    }

    /**
     * Returns the stored value so a caller can use the assignment inline.
     */
    public static boolean setLoaded(final TermsActivity jvq, final boolean loaded) {
        jvq.loaded = loaded;
        return loaded;
    }

    private void bindViews() {
        ConstraintLayout layout = (ConstraintLayout) findViewById(R.id.ConstraintLayout1);
        acceptButton = (Button) findViewById(R.id.AcceptButton);
        declineButton = (Button) findViewById(R.id.DeclineButton);
        // When this boolean extra is true, ConstraintLayout1 is hidden; a missing extra reads as
        // false and keeps it visible.
        if ((getIntent()).getBooleanExtra(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffda4c)), false)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        setupToolbar();
    }

    protected void loadWebPage(final String s) {
        final String screenName = this.screenName;
        final StringBuilder builder = new StringBuilder();
        // The tripled seed plus the index is subtracted from each unit's cipherKey, which builds
        // the log prefix placed before s.
        final short logSeed = (short) (RandomSource.nextInt() ^ 0xfffff12f);
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (logSeed + logSeed + logSeed + i));
            ++i;
        }
        LogUtil.info(screenName, builder.append(new String(array, 0, i)).append(s).toString());
        // Marked loaded before the page finishes loading; a later load error resets it through
        // showLoadError.
        this.loaded = true;
        final TrackingWebView view = (TrackingWebView) findViewById(R.id.webView1);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setScrollbarFadingEnabled(true);
        WebSettings settings = view.getSettings();
        // JavaScript is on for the page, while file access and the app cache are switched off for
        // this view.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(false);
        // Both clients are installed before loadUrl, so they already receive callbacks for this
        // load.
        view.setWebChromeClient(new ProgressWebChromeClient(this));
        view.setWebViewClient(new BrowserWebViewClient3(this, view));
        // A null s falls back to a default URL built from a seeded sequence. The page getters
        // never pass null, because "" + value turns a null value into the text null.
        if (s == null) {
            final short urlSeed = (short) (RandomSource.nextInt() ^ 0xfffffd55);
            final int[] urlArray = new int["".length()];
            final CharReader urlReader = new CharReader("");
            int j = 0;
            while (urlReader.hasNext()) {
                final int nextChar = urlReader.nextChar();
                final CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                urlArray[j] = forCodePoint.decodeChar(urlSeed + urlSeed + urlSeed + j + forCodePoint.cipherKey(nextChar));
                ++j;
            }
            final String defaultUrl = new String(urlArray, 0, j);
            view.loadUrl(defaultUrl);
            this.failingUrl = defaultUrl;
        } else {
            view.loadUrl(s);
            this.failingUrl = s;
        }
    }

    /**
     * Dispatches on mode: 2 loads the stored URL, 4 the latest page, 5 the secondary page, 6 the
     * third page, and any other value opens the next screen. Any exception is reported through
     * LogUtil.reportException and leaves no page loading. That includes a NullPointerException
     * when params lacks the entry and a ClassCastException when the entry has another type.
     */
    private void loadForMode() {
        try {
            int mode = this.mode;
            if (mode != 2) {
                if (mode != 4) {
                    if (mode != 5) {
                        if (mode != 6) {
                            openNextScreen();
                        } else {
                            loadThirdPage();
                        }
                    } else {
                        loadSecondaryPage();
                    }
                } else {
                    loadLatestPage();
                }
            } else {
                loadStoredUrl();
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    /**
     * Uses getDate of the ServerConfig6 cached in params, under a decryptMix key, as the page URL.
     */
    private void loadStoredUrl() {
        this.loadWebPage("" + ((ServerConfig6) this.params.get(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x117)))).getDate());
    }

    /**
     * The params key is built from a seed and the index; getTag of the TermsPageConfig stored
     * under it becomes the URL.
     */
    private void loadLatestPage() {
        final short seed = (short)(SeedGenerator2.nextInt() ^ 0x4ad9);
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seed + i));
            ++i;
        }
        this.loadWebPage("" + ((TermsPageConfig) this.params.get(new String(array, 0, i))).getTag());
    }

    /**
     * Same lookup pattern, with getLimit of the TermsPageConfig as the URL.
     */
    private void loadSecondaryPage() {
        this.loadWebPage("" + ((TermsPageConfig) this.params.get(StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x391)))).getLimit());
    }

    /**
     * Same lookup pattern, with getText of the TermsPageConfig as the URL.
     */
    private void loadThirdPage() {
        this.loadWebPage("" + ((TermsPageConfig) this.params.get(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x498b)))).getText());
    }

    /**
     * Clears loaded so decline can finish again, then hides the dialog and progress bar. The error
     * dialog, with n appended to its body, appears only when s equals the main URL, ignoring case.
     * A null s throws at the comparison.
     */
    private void showLoadError(final String s, final int n) {
        this.loaded = false;
        this.dismissDialog();
        ((ProgressBar) this.findViewById(R.id.progressTnC)).setVisibility(View.GONE);
        if (s.equalsIgnoreCase(this.failingUrl)) {
            this.showOkDialog(this.getString(R.string.tnc_failing_url_error_title), this.getString(R.string.tnc_failing_url_error_body) + n, true, null);
        }
    }

    /**
     * Used for modes without a terms page: ActionDispatcher2 dispatches a decryptOffset-named
     * action with this activity and null.
     */
    protected void openNextScreen() {
        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x79c8), (short)(RandomSource2.nextRandomInt() ^ 0x1759)), this, null);
    }

    /**
     * Puts false under a decryptXorMix key, but finishes only while no page is loaded; otherwise
     * this call returns without finishing.
     */
    private void onDeclined() {
        final Intent intent = new Intent();
        intent.putExtra(StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 0xc75)), false);
        if (!this.loaded) {
            this.dismissDialog();
            this.finishWithResult(intent);
        }
    }

    /**
     * Mode 2 gives RESULT_OK and every other mode the code 88, with the same intent either way.
     */
    private void finishWithResult(final Intent intent) {
        if (this.mode == 2) {
            this.setResult(Activity.RESULT_OK, intent);
        } else {
            this.setResult(88, intent);
        }
        this.finish();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.overridePendingTransition(R.anim.push_up_in, R.anim.stay_animation);
        this.setContentView(R.layout.terms_condition_layout_webview);
        // permitAll lifts every StrictMode thread check, so disk and network work on this thread
        // is not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        mode = getIntent().getIntExtra(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffe9d6)), 0);
        bindViews();
        // Without an initialized session, no page load starts here and loaded stays false.
        if (AppSession2.isInitialized()) {
            loadForMode();
        }
        // Listeners and extras are applied after bindViews because both use the button fields it
        // assigns.
        bindClickListeners();
        applyIntentExtras();
    }

    /**
     * Reads two boolean extras, each under a key built from a pair of seeds. The first sets the
     * activity title, and the second turns accept into Continue and hides decline.
     */
    private void applyIntentExtras() {
        final Intent intent = this.getIntent();
        final short nextInt = (short)(SeedGenerator.seedInt() ^ 0xffffb2c7);
        final short nextInt2 = (short)(SeedGenerator.seedInt() ^ 0xffffb4c7);
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) - nextInt2);
            ++i;
        }
        // A missing extra reads as false and leaves the title unchanged.
        if (intent.getBooleanExtra(new String(array, 0, i), false)) {
            final short nextRandomInt = (short)(RandomSource2.nextRandomInt() ^ 0x6af0);
            final short nextRandomInt2 = (short)(RandomSource2.nextRandomInt() ^ 0x6842);
            final int[] array2 = new int["".length()];
            final CharReader charReader2 = new CharReader("");
            int j = 0;
            while (charReader2.hasNext()) {
                final int nextChar2 = charReader2.nextChar();
                final CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                array2[j] = forCodePoint2.decodeChar(nextRandomInt + j + forCodePoint2.cipherKey(nextChar2) + nextRandomInt2);
                ++j;
            }
            this.setTitle(new String(array2, 0, j));
        }
        final Intent intent2 = this.getIntent();
        final short nextInt3 = (short)(SeedGenerator.seedInt() ^ 0xffffb0fd);
        final short nextInt4 = (short)(SeedGenerator.seedInt() ^ 0xffff9d9a);
        final int[] array3 = new int["".length()];
        final CharReader charReader3 = new CharReader("");
        int k = 0;
        while (charReader3.hasNext()) {
            final int nextChar3 = charReader3.nextChar();
            final CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
            array3[k] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - (nextInt3 + k) + nextInt4);
            ++k;
        }
        if (intent2.getBooleanExtra(new String(array3, 0, k), false)) {
            // With decline hidden, the user can leave through accept or back, and both finish with
            // a result.
            this.acceptButton.setText(R.string.Continue);
            this.declineButton.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        final CustomToolbar customToolbar = (CustomToolbar) this.findViewById(R.id.phoneToolbar);
        customToolbar.setTitle(this.getString(R.string.tnc_page_header));
        customToolbar.setLeftIconResource(R.drawable.back_24_blue);
        // The back arrow goes through onBackPressed, so it returns the same not-accepted result as
        // the system back key.
        customToolbar.getLeftIcon().setOnClickListener(view -> TermsActivity.this.onBackPressed());
        customToolbar.setLeftIconDescription(this.getString(R.string.navigate_up));
        this.setHomeUpEnabled(true);
    }

    protected void bindClickListeners() {
        // Accept puts true under its key and finishes with RESULT_OK for mode 2 or 88 otherwise,
        // whether or not the page has loaded.
        this.acceptButton.setOnClickListener(view -> {
            final Intent intent = new Intent();
            intent.putExtra(StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x1baf), (short)(RandomSource2.nextRandomInt() ^ 0x5529)), true);
            if (TermsActivity.this.mode == 2) {
                TermsActivity.this.setResult(Activity.RESULT_OK, intent);
            } else {
                TermsActivity.this.setResult(88, intent);
            }
            TermsActivity.this.finish();
        });
        this.declineButton.setOnClickListener(view -> TermsActivity.this.onDeclined());
    }

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent();
        // Back counts as not accepted: false under its key, the mode-dependent result code, then
        // finish.
        intent.putExtra(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x5426)), false);
        if (this.mode == 2) {
            this.setResult(Activity.RESULT_OK, intent);
        } else {
            this.setResult(88, intent);
        }
        this.finish();
    }

    /**
     * The title comes from resources and the message is built from two seeds.
     */
    protected void showDeclineDialog() {
        final String string = this.getResources().getString(R.string.TnCDeclineDialogTitle);
        final short seed = (short)(RandomSource.nextInt() ^ 0xffff96df);
        final short seed2 = (short)(RandomSource.nextInt() ^ 0xffffbd99);
        final int[] array = new int["".length()];
        final CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            final int nextChar = charReader.nextChar();
            final CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seed + i) + seed2);
            ++i;
        }
        this.showOkDialog(string, new String(array, 0, i), false, null);
    }

    /**
     * The positive choice sets logoutConfirmed before logout runs, so the flag is already true
     * when the redirect starts; the negative choice only dismisses the dialog.
     */
    protected void showLogoutDialog() {
        this.showConfirmDialog(this.getString(R.string.tnc_logout_dialog_positive_button_txt), this.getString(R.string.tnc_logout_dialog_negative_button_txt), this.getString(R.string.tnc_logout_dialog_title), this.getString(R.string.tnc_logout_dialog_body), false, (dialog, which) -> {
            TermsActivity.this.logoutConfirmed = true;
            TermsActivity.this.logout();
        }, (dialog, which) -> TermsActivity.this.dismissDialog());
    }

    @Override
    public void onStatus(final String s, final ResultWrapper resultWrapper) {
        super.onStatus(s, resultWrapper);
        // After the base handling, a match on the first status name caches the ConfigLoader2
        // payload in params under a built key and loads its label as the page. A match on the
        // second name only dismisses the dialog.
        if (StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 0x20bd)).equals(s)) {
            ConfigLoader2 config = (ConfigLoader2) resultWrapper.getPayload();
            final short seed = (short)(SeedGenerator2.nextInt() ^ 0x19a2);
            final int[] array = new int["".length()];
            final CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                final int nextChar = charReader.nextChar();
                final CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                array[i] = forCodePoint.decodeChar(seed + seed + i + forCodePoint.cipherKey(nextChar));
                ++i;
            }
            this.params.put(new String(array, 0, i), config);
            this.loadWebPage(config.getLabel());
        } else {
            final short seed = (short)(SeedGenerator2.nextInt() ^ 0x1d20);
            final short seed2 = (short)(SeedGenerator2.nextInt() ^ 0x6bea);
            final int[] array = new int["".length()];
            final CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                final int nextChar = charReader.nextChar();
                final CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                array[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seed + i) - seed2);
                ++i;
            }
            if (new String(array, 0, i).equals(s)) {
                this.dismissDialog();
            }
        }
    }

    // Declining the terms ends the session and returns to the start.
    private void logout() {
        MainApplication2.redirectLogout(getStore(this), this, true);
    }

    // Keeps the session guard from treating the browser as the user leaving the app.
    public void beforeExternalLaunch() {
        setInterrupted(false);
    }

    /**
     * Runs when the external launch does not go ahead; only the dialog is dismissed.
     */
    public void onExternalLaunchCancelled() {
        dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }
}
