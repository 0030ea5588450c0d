/*
 * Presenter for a verification-code screen. start hides loading and opens the next step, then
 * either loads the account (signup) or shows the current account's label. It may also request a
 * code, show a stored error and store a true flag under a runtime-built key. View callbacks route
 * here: onProgress dispatches the resend and verify buttons, onMessage checks a full-length code
 * and onResult rechecks typed input. checkPin gates submission by matching input against a
 * runtime-built pattern, and verifyNumber saves the input only after checkPin passes. Static
 * accessors expose the listener, view, loader and clearStoredNumber to other classes.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class NumberVerifyPresenter extends ActionHandler3 implements ProgressCallback {

    /**
     * A message must have exactly this length to be treated as a complete code in onMessage.
     */
    private final int codeLength = 6;
    private ScreenView15 view;
    private final int retryLimit = 0;
    private PaymentSummary listener;
    private AccountSetupPresenter loader;
    /**
     * A value of 0 outside signup makes start request a code at once.
     */
    private int flowType;
    private ServiceClient2 preferences;
    private boolean fromSignup;

    public NumberVerifyPresenter(AccountSetupPresenter presenter, ScreenView15 view, ServiceClient2 preferences, boolean isUserSignup, int type) {
        super(preferences, view);
        this.loader = presenter;
        this.preferences = preferences;
        this.view = view;
        this.fromSignup = isUserSignup;
        this.flowType = type;
        // Registers this presenter with the view during construction, before start is called.
        view.attachPresenter(this);
    }

    public static PaymentSummary getListener(NumberVerifyPresenter presenter) {
        return presenter.listener;
    }

    public static PaymentSummary setListener(NumberVerifyPresenter presenter, PaymentSummary summary) {
        presenter.listener = summary;
        return summary;
    }

    public static void callClearStoredNumber(NumberVerifyPresenter presenter) {
        presenter.clearStoredNumber();
    }

    public static ScreenView15 getScreenView(NumberVerifyPresenter presenter) {
        return presenter.view;
    }

    public static AccountSetupPresenter getLoader(NumberVerifyPresenter presenter) {
        return presenter.loader;
    }

    @Override
    public void start() {
        view.hideLoading();
        view.openNext();
        if (fromSignup) {
            loadCode();
        } else {
            // Outside signup the listener is taken from the loader here; in signup, start leaves
            // it as it was, and only setListener changes it.
            listener = loader.getCurrentAccount();
            if (!AppUtils2.isBlank(listener.getLabel())) {
                view.showMessage(listener.getLabel());
            }
        }
        // Runs after the branch above, so for flow type 0 outside signup the label is shown before
        // the code request starts.
        if (flowType == 0 && !fromSignup) {
            requestCode(false);
        }
        // An error stored under a runtime-built key is shown if it is present and not blank; start
        // reads it twice and does not remove it.
        String errorKey = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffff7d));
        if (preferences.hasAttribute(errorKey) && !AppUtils2.isBlank((String) preferences.getAttribute(errorKey))) {
            view.showError((String) preferences.getAttribute(errorKey));
        }
        ServiceClient2 store = preferences;
        Boolean enabled = true;
        // This key is rebuilt character by character, seed plus position plus cipher key, and true
        // is stored under it once start finishes.
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x71f5);
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            codePoints[i] = forCodePoint.decodeChar(seed + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        store.putStored(new String(codePoints, 0, i), enabled);
    }

    @Override
    public void onRange(int length, int min, int max) {
        // When min equals max, a length of exactly 100 clears the input and nothing else happens.
        // Otherwise retry is shown. For example, (100, 5, 5) clears the input, (3, 5, 5) does
        // nothing, and (3, 1, 5) shows retry.
        if (min == max) {
            if (length == 100) {
                view.clearInput();
            }
            return;
        }
        view.showRetry();
    }

    @Override
    public void onResult(int id, boolean isCorrect) {
        // Only the code field's id is handled. A false flag rechecks the current input through
        // checkPin, while true shows success.
        if (id == R.id.etvg_mvc) {
            if (!isCorrect) {
                checkPin(view.readInput());
                return;
            } else if (isCorrect) {
                view.showSuccess();
                return;
            }
            return;
        }
    }

    @Override
    public void onMessage(String message) {
        // A six-character message is taken as the full code: submit is enabled, the warning and
        // empty states are shown, and the code is checked. Any other length shows the dialog and
        // the success state.
        if (message.length() == codeLength) {
            view.enableSubmit();
            view.showWarning();
            view.showEmpty();
            checkPin(message);
            return;
        }
        view.showDialog();
        view.showSuccess();
    }

    @Override
    public void onFinish() {
        // The stored number is cleared before choosing between clearing the input (signup) and
        // showing retry.
        clearStoredNumber();
        if (fromSignup) {
            view.clearInput();
        } else {
            view.showRetry();
        }
    }

    @Override
    public void onProgress(int status) {
        if (status == R.id.resendMessageBtn) {
            resendCode();
        } else if (status == R.id.verifyMyNumberBtn) {
            verifyNumber();
        }
    }

    private void loadCode() {
        // The view stays busy until ViewActionListener handles the account fetch.
        view.setBusy(true);
        loader.fetchAccount(true, new ViewActionListener(this));
    }

    private void resendCode() {
        requestCode(true);
    }

    private void requestCode(boolean isResend) {
        view.setBusy(true);
        // The resend flag travels to ResultCallback31, so a first request and a resend can be told
        // apart when the result arrives.
        preferences.loadOffers(new ResultCallback31(this, isResend));
    }

    private boolean isValidPin(String pincode) {
        // The pattern is rebuilt by subtracting three times the seed plus the position from each
        // cipher key. String.matches needs the whole input to match, not just part of it.
        short seedInt = (short) (SeedGenerator2.nextInt() ^ 0x2740);
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            codePoints[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + seedInt + seedInt + i));
            i++;
        }
        return pincode.matches(new String(codePoints, 0, i));
    }

    private void verifyNumber() {
        String input = view.readInput();
        if (checkPin(input)) {
            view.showLoading();
            // The input is read again for saving, after loading is shown; ProxyChannel receives
            // the save result.
            preferences.saveSetting(view.readInput(), new ProxyChannel(this));
        }
    }

    private boolean checkPin(String pincode) {
        // A match shows success and returns true; otherwise the view state is reset and false
        // stops verifyNumber from submitting.
        if (isValidPin(pincode)) {
            view.showSuccess();
            return true;
        }
        view.resetState();
        return false;
    }

    private void clearStoredNumber() {
        String storedKey = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffbab4));
        // The stored entry is removed only if the store contains it.
        if (preferences.storeContains(storedKey)) {
            preferences.removeStored(storedKey);
        }
    }

    public static ScreenView15 getView(NumberVerifyPresenter owner) {
        return owner.view;
    }
}
