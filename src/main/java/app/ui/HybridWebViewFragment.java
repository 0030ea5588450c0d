/*
 * Fragment hosting a JavaScript-enabled WebView. Factory methods store one or two string arguments
 * in the fragment's bundle. onCreateView inflates the layout, enables JavaScript, reads an
 * optional URL argument and passes this fragment to a new WebBridge. Most callbacks forward to the
 * host activity (dialogs, back navigation, the UI thread, file paths) or to the key-value
 * presenter. The presenter field stays null until setPresenter runs, so presenter-backed methods
 * need that call first.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyterex.apps.pingit.R;

public class HybridWebViewFragment extends BaseFragment implements MediaPickerCallback, SettingsScreen, ReadyCheck3 {
    /**
     * Bundle keys are computed once at class load.
     */
    private static final String KEY_PRIMARY = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ -11352), (short) (RandomSource.nextInt() ^ -25145));
    private static final String KEY_SECONDARY;
    private KeyValueStore2 presenter;
    private WebView webView;

    static {
        // KEY_SECONDARY is built in the static initializer with the same per-character transform
        // used elsewhere.
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 17405);
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 30321);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(nextRandomInt + i + forCodePoint.cipherKey(nextChar) - nextRandomInt2);
            i++;
        }
        KEY_SECONDARY = new String(iArr, 0, i);
    }

    /**
     * Single-argument factory; the payload is stored under a computed key via setArguments before
     * the fragment is attached.
     */
    public static HybridWebViewFragment newInstanceWithUrl(String primaryPayload) {
        HybridWebViewFragment hybridWebViewFragment = new HybridWebViewFragment();
        Bundle bundle = new Bundle();
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 4918);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - ((nextInt + nextInt + nextInt) + i));
            i++;
        }
        bundle.putString(new String(iArr, 0, i), primaryPayload);
        hybridWebViewFragment.setArguments(bundle);
        return hybridWebViewFragment;
    }

    /**
     * Stores two entries under separately computed keys.
     */
    public static HybridWebViewFragment newInstanceWithPair(String primaryPayload, String secondaryPayload) {
        HybridWebViewFragment hybridWebViewFragment = new HybridWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 26689)), primaryPayload);
        short nextInt = (short) (RandomSource.nextInt() ^ -30689);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i));
            i++;
        }
        bundle.putString(new String(iArr, 0, i), secondaryPayload);
        hybridWebViewFragment.setArguments(bundle);
        return hybridWebViewFragment;
    }

    /**
     * Only the state's describe() string is kept, not the state object.
     */
    public static HybridWebViewFragment newInstanceFromState(String caller, Describable state) {
        HybridWebViewFragment hybridWebViewFragment = new HybridWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 7591)), caller);
        String describe = state.describe();
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 1538);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - ((nextInt + nextInt) + i));
            i++;
        }
        bundle.putString(new String(iArr, 0, i), describe);
        hybridWebViewFragment.setArguments(bundle);
        return hybridWebViewFragment;
    }

    /**
     * setWebContentsDebuggingEnabled is static, so this affects every WebView in the app process,
     * not just this one.
     */
    @Override
    public void setNotificationsEnabled(boolean isChecked) {
        WebView.setWebContentsDebuggingEnabled(isChecked);
    }

    @Override
    public void setDarkMode(boolean isChecked) {
        // The progress dialog appears only when isChecked is true and the host is not a ready
        // ReadyCheck2. For example, isChecked true with a plain host shows the dialog; isChecked
        // false always calls onLoading.
        if (isChecked && ((!(this.host instanceof ReadyCheck2)) || !((ReadyCheck2) this.host).isReady())) {
            this.host.showProgressDialog("", getString(R.string.please_wait), false);
        } else {
            onLoading();
        }
    }

    @Override
    public void showModel(StoragePaths storagePaths) {
        // The client is installed before loadUrl so the first load already goes through it.
        this.webView.setWebViewClient(new LocalResourceWebViewClient(storagePaths, this));
        this.webView.loadUrl(storagePaths.getBasePath());
    }

    @Override
    public boolean isReady() {
        // Ready means the presenter holds no entries.
        return this.presenter.isEmpty();
    }

    @Override
    public UrlGuard getDisplayStream() {
        return UrlGuard.getInstance(this.host, SettingsStore4.getInstance());
    }

    @Override
    public void setLoading(boolean z) {
        // A host without OnToggleListener navigates back whatever z is.
        if (this.host instanceof OnToggleListener) {
            ((OnToggleListener) this.host).onToggled(z);
        } else {
            this.host.onBackPressed();
        }
    }

    @Override
    public void runOnUi(Runnable action) {
        this.host.runOnUiThread(action);
    }

    @Override
    public void onFileSelected(String selectedUri) {
        // Hosts that are not StringListener ignore the selection.
        if (this.host instanceof StringListener) {
            ((StringListener) this.host).onValue(selectedUri);
        }
    }

    @Override
    public void showPair(String primaryPayload, String secondaryPayload) {
        // Positive button: accept the prompt, then finish the activity. Negative button:
        // onLoading, then go back.
        this.host.showConfirmDialog(primaryPayload, secondaryPayload, (dialogInterface, i) -> {
            this.host.onPromptAccepted(primaryPayload);
            this.host.finish();
        }, (dialogInterface, i) -> {
            onLoading();
            this.host.onBackPressed();
        });
    }

    @Override
    public void showEmail(String msg) {
        short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 459);
        short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 6923);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(nextRandomInt + i + forCodePoint.cipherKey(nextChar) + nextRandomInt2);
            i++;
        }
        // The message is logged with a prefix and then evaluated as JavaScript; the null callback
        // discards the script's return value.
        LogUtil.warning(this.tag, new StringBuilder().append(new String(iArr, 0, i)).append(msg).toString());
        this.webView.evaluateJavascript(msg, null);
    }

    @Override
    public void onPickerClosed() {
        LogUtil.warning(this.tag, StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ -14514)));
        this.presenter.clearAll();
    }

    @Override
    public boolean isUriSupported(Uri uri) {
        // Passes the full URI string plus its scheme and host; Uri returns null for these parts
        // when they are absent.
        return this.presenter.saveIfPresent(uri.toString(), uri.getScheme(), uri.getHost());
    }

    @Override
    public String resolveDisplayName(String path) {
        return this.presenter.getString(path);
    }

    @Override
    public void onFileError(String message) {
        this.presenter.put(message, getString(R.string.feature_currently_unavailable));
    }

    @Override
    public String getEmail() {
        // Returns an empty string when the argument key is missing.
        return getArguments().getString(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ -18047), (short) (RandomSource.nextInt() ^ -19576)), "");
    }

    @Override
    public boolean isVerified() {
        return this.webView.canGoBack();
    }

    @Override
    public void showReset() {
        // Same as setLoading(false).
        setLoading(false);
    }

    @Override
    public void showPhone(String msg) {
        this.host.showMessageDialog(msg, getString(R.string.feature_currently_unavailable));
    }

    @Override
    public String getPhone() {
        // Returns the app's internal files directory path, not a phone number.
        return this.host.getFilesDir().getAbsolutePath();
    }

    @Override
    public String formatAddress(String filename) {
        return CachePaths.buildCachePath(this.host, filename);
    }

    @Override
    public String formatPhone(String filename) {
        return AppUtils2.getCachePath(this.host, filename);
    }

    @Override
    public void showAddress(String payload) {
        // Reuses showPair with the fixed unavailable text as the second string.
        showPair(payload, getString(R.string.feature_currently_unavailable));
    }

    /**
     * start runs immediately each time a presenter is assigned.
     */
    @Override
    public void setPresenter(KeyValueStore2 model) {
        this.presenter = model;
        this.presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        super.onCreateView(inflater, container, arguments);
        View inflate = inflater.inflate(R.layout.fragment_hybrid_webview, container, false);
        this.webView = (WebView) inflate.findViewById(R.id.hybrid_webview);
        // JavaScript is enabled before the bridge is created.
        this.webView.getSettings().setJavaScriptEnabled(true);
        Bundle bundle = getArguments();
        String url = null;
        // url stays null when there are no arguments or the key is absent, and the bridge receives
        // null.
        if (bundle != null) {
            String str = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 19895), (short) (RandomSource2.nextRandomInt() ^ 1374));
            if (bundle.containsKey(str)) {
                url = bundle.getString(str);
            }
        }
        // The bridge instance is not stored here.
        new WebBridge(this, SettingsStore4.getInstance(), url);
        return inflate;
    }
}
