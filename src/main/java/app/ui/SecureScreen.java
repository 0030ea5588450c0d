/*
 * Presenter for a FingerprintSettingsView that turns each view callback into view updates and
 * calls on a PageSpeechRecognizer model. The constructor registers this presenter with the view,
 * so callbacks can arrive as soon as it is built. refreshFlag reads a stored flag from the model
 * and passes it to the view's refreshing state. Several callbacks call it, so the view follows the
 * stored value after those changes. url, when set, is shown by onOpen, and standalone decides what
 * back does.
 */
package app.ui;

public class SecureScreen extends ActionHandler3 implements ViewCallbacks3 {
    private FingerprintSettingsView view;
    private PageSpeechRecognizer model;
    private String url;
    private boolean standalone;

    public SecureScreen(FingerprintSettingsView view, String url, boolean standalone, PageSpeechRecognizer model) {
        super(model, view);
        this.view = view;
        this.model = model;
        this.url = url;
        this.standalone = standalone;
        view.setPresenter(this);
    }

    public static FingerprintSettingsView getView(SecureScreen instance) {
        return instance.view;
    }

    public static PageSpeechRecognizer getModel(SecureScreen instance) {
        return instance.model;
    }

    public static void refreshFlagFor(SecureScreen instance) {
        instance.refreshFlag();
    }

    @Override
    public void onShow() {
        refreshFlag();
        view.hideError();
        model.stopRecognizer();
    }

    @Override
    public void onHide() {
        view.hideLoading();
        refreshFlag();
    }

    @Override
    public void onReset() {
        view.hideLoading();
    }

    @Override
    public void onClear() {
        view.showError();
    }

    @Override
    public void onChars(char[] value) {
        // Sets a model attribute under a key name built at runtime to true before starting
        // recognition with the given chars. A ConnectionEventListener bound to this presenter is
        // passed along.
        view.showContent();
        short seed = (short) (KeyProvider3.nextInt() ^ 0x589C);
        short key = (short) (KeyProvider3.nextInt() ^ 0x1344);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Offsets get the seed, the position and the key added: offset 8 at position 0 with
            // seed 1 and key 2 gives 11.
            codes[length] = mapper.fromOffset(seed + length + mapper.toOffset(codePoint) + key);
            length++;
        }
        model.setAttribute(new String(codes, 0, length), true);
        model.startRecognition(value, new ConnectionEventListener(this));
    }

    @Override
    public void onRefresh() {
        view.showEmptyState();
    }

    @Override
    public void onOpen() {
        // A null url shows nothing.
        if (url != null)
            view.showMessage(url);
    }

    @Override
    public void onClose() {
        // The device-settings button warns of leaving the app; the disable dialog belongs to the switch.
        view.hideRetry();
    }

    @Override
    public void onSelect() {
        // Sets a second attribute to true, then re-reads the stored flag so the view matches it.
        model.setAttribute(StringDecryptor.decryptSubtract("", (short) (KeyProvider3.nextInt() ^ 0x001D), (short) (KeyProvider3.nextInt() ^ 0x3659)), true);
        refreshFlag();
    }

    @Override
    public void onToggle(boolean show) {
        // true shows the network error, false the retry state.
        if (show)
            view.showNetworkError();
        else view.showRetry();
    }

    @Override
    public void onExpand() {
        view.hideLoading();
        refreshFlag();
    }

    @Override
    public void onDismiss() {
        refreshFlag();
    }

    @Override
    public void onEnabled(boolean enable) {
        // Enabling finishes the view; otherwise the business list is shown.
        if (enable)
            view.finishView();
        else view.showBusinessList();
    }

    @Override
    public void onEnableCancelled() {
        refreshFlag();
    }

    @Override
    public void onFocus() {
        view.showContent();
        model.startSession(new ScreenCallbackHandler(this));
    }

    @Override
    public void onBackPressed() {
        // A standalone screen shows loading on back; otherwise the dialog is dismissed.
        if (standalone)
            view.showLoading();
        else view.dismissDialog();
    }

    private void refreshFlag() {
        // false is passed as the default. A stored value that is not a Boolean makes the cast
        // throw ClassCastException.
        view.setRefreshing((Boolean) model.getStoredOrDefault(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xFFFFB2C4)), false));
    }
}
