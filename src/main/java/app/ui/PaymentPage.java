/*
 * Presenter for a reference-number screen: it relays view events to ContentView, submits the
 * entered reference through ApiClient and stores results in the session. start sets ready, which
 * onResultReady later passes to the view, so start has to run before a result arrives. Submission
 * outcomes come back through onResponse, onFieldError and onResultReady. validateInput shows an
 * error when the inherited result's headline matches any of four computed strings.
 */
package app.ui;

import android.view.inputmethod.EditorInfo;

import com.cyterex.apps.pingit.R;

public class PaymentPage extends BaseScreen implements PageView, ResultCallback49, ValidationCallback {

    private SessionManager4 navigator;
    private ContentView view;
    private ProfileSettings3 settings;
    private ApiClient session;
    private String name;
    /**
     * Boxed flag that stays null until start assigns it from isReady; onResultReady hands it to
     * the view unchanged.
     */
    private Boolean ready;
    private boolean isNew;

    public PaymentPage(ApiClient session, SessionManager4 navigator, ContentView view, boolean isNew) {
        super(session, view);
        this.navigator = navigator;
        this.session = session;
        this.view = view;
        this.isNew = isNew;
        // Hands this presenter to the view during construction, before any other call on it.
        view.onSuccess(this);
    }



    private Boolean isReady(){
        // The page counts as not ready only when the session level is exactly 40; any other value,
        // including 0, counts as ready.
        return !(this.session.getLevel() == 40);
    }

    @Override
    public void onEditorAction(int int_action) {
        // IME_ACTION_DONE enables the view and navigates back; any other editor action, such as
        // IME_ACTION_NEXT, disables it.
        switch (int_action) {
            case EditorInfo.IME_ACTION_DONE:
                view.setEnabled(true);
                view.navigateBack();
                break;
            default:
                view.setEnabled(false);
                break;
        }
    }

    @Override
    public void onFocusChanged(int id, boolean b) {
        // Only focus changes on the reference-number field matter: gaining focus calls
        // showProgress, and losing it calls hideError.
        if (id == R.id.refNumberEditText) {
            if (b) view.showProgress();
            else view.hideError();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            view.showRetry();
        }
    }

    @Override
    public void onLoading() {
        navigator.loadHome(true,false, this);
    }

    @Override
    public void onFieldError(String string, ResultWrapper resultWrapper) {
        // Field errors and plain responses both go through the inherited handleResult2 before the
        // input is cleared.
        handleResult2(string, resultWrapper);
        view.clearInput();
    }

    @Override
    public void onToggle(Boolean loading) {

        if (loading) view.showSpinner();

        else view.hideKeyboard();
    }

    @Override
    public void onResultReady(ResultWrapper resultWrapper, SettingsHolder3 settingsHolder3) {
        // Copies the result into the session handler's attribute map; session must be a
        // BaseHandler, or this cast throws.
        AppUtils2.fillSessionMap(((BaseHandler)this.session).attributes,resultWrapper);
        // The attribute name is built one code point at a time, with each moved down by key plus
        // position and up by offset; the navigator then stores that name as true.
        short key = (short) (KeySeed.value() ^ 0xffff8dec);
        short offset = (short) (KeySeed.value() ^ 0xffffb66c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
            count++;
        }
        navigator.setAttribute(new String(codes, 0, count), true);
        view.setLoading(ready, isNew);
    }

    @Override
    public void onResponse(String string, ResultWrapper resultWrapper) {
        handleResult2(string, resultWrapper);
        view.clearInput();
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.btSubmit) {
            view.setProgressBar();
            // Progress is shown before the submit, and this page is passed along to receive the
            // result of the entered reference.
            session.submitForm(this, view.getReferenceNumber());
        }
    }

    @Override
    public void validateInput() {
        // Nothing happens while the inherited result is null.
        if(this.result != null) {
            String headline = this.result.getHeadline();
            short key = (short) (KeySeed.value() ^ 0xffff8423);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
                count++;
            }
            // The headline is compared, ignoring case, against each computed string in turn. A
            // match at any step skips the remaining checks and reaches showError.
            if (!headline.equalsIgnoreCase(new String(codes, 0, count))) {
                short secondKey = (short) (KeySeed.value() ^ 0xfffffdaa);
                int[] secondCodes = new int["".length()];
                CharCursor secondCursor = new CharCursor("");
                int secondCount = 0;
                while (secondCursor.hasNext()) {
                    int codePoint = secondCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    secondCodes[secondCount] = codec.fromValue(secondKey + secondKey + secondCount + codec.toValue(codePoint));
                    secondCount++;
                }
                if (!headline.equalsIgnoreCase(new String(secondCodes, 0, secondCount))) {
                    short thirdKey = (short) (KeySeed.value() ^ 0xffff85c5);
                    short thirdOffset = (short) (KeySeed.value() ^ 0xffffd30f);
                    int[] thirdCodes = new int["".length()];
                    CharCursor thirdCursor = new CharCursor("");
                    int thirdCount = 0;
                    while (thirdCursor.hasNext()) {
                        int codePoint = thirdCursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        thirdCodes[thirdCount] = codec.fromValue(codec.toValue(codePoint) - (thirdKey + thirdCount) - thirdOffset);
                        thirdCount++;
                    }
                    if (!headline.equalsIgnoreCase(new String(thirdCodes, 0, thirdCount)) && !headline.equalsIgnoreCase(StringDecryptor.decrypt("",
                            (short) (KeySalt.value() ^ 0x1803), (short) (KeySalt.value() ^ 0x2b74)))) {
                        // The headline matched none of the four candidates, so the view is left
                        // untouched.
                        return;
                    }
                }
            }
            view.showError();
        }
    }

    @Override
    public void start() {
        view.hideProgress();
        // The assignment inside the condition records readiness in ready and picks content or the
        // empty state in one step.
        if(ready = isReady()) view.showContent();
        else view.showEmptyState();
        short key = (short) (KeySalt.value() ^ 0x3233);
        short offset = (short) (KeySalt.value() ^ 0x3d79);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) - offset);
            count++;
        }
        // The profile settings are looked up in the session under a computed attribute name.
        settings = ((ProfileSettings3) session.getAttribute(new String(codes, 0, count)));
        // Without settings, an empty name is shown. Otherwise the account name loses its first
        // four characters, so "ABCD1234" shows as "1234"; it must be at least four characters
        // long.
        name = settings == null ? "" : this.settings.getAccountName().substring(4);
        view.showMessage(name);
    }
}
