/*
 * Presenter for an entry screen that validates a trimmed text input and drives a
 * PromotionPresenterView through flags and layout ranges. The constructor registers itself with
 * the view. showMessage stores each new input and shows or hides a control depending on whether
 * classify rates it VALID, and setBusy applies the same rule to the loading flag. showLoading
 * starts a load of the stored input with this presenter as callback. Each result or error callback
 * clears the remember-me flag before passing on to handleResult2, while onLoading and
 * onResultReady pick the next step from the view's checked, remember-me, valid and connected
 * states.
 */
package app.ui;

import java.util.regex.Pattern;

public class EntryPresenter extends BaseScreen implements SignInView, ResponseListener8, LoadingListener, Listener6, ValidationCallback {

    /**
     * Trimmed inputs shorter than this are classed TOO_SHORT: one character fails, while two
     * characters may pass.
     */
    private final int minLength = 2;
    private StatementManager screen;
    private ConfigLoader3 service;
    private RequestBuilder11 router;
    private SessionManager4 tracker;
    private String input;
    private PromotionPresenterView viewState;

    public EntryPresenter(StatementManager screen, ConfigLoader3 service, RequestBuilder11 router, SessionManager4 tracker, PromotionPresenterView viewState) {
        super(screen, viewState);
        this.screen = screen;
        this.service = service;
        this.router = router;
        this.tracker = tracker;
        this.viewState = viewState;
        this.viewState.onSuccess(this);
    }

    /**
     * Checks run in order: null, empty and short inputs return TOO_SHORT before the pattern is
     * tried. For example, ab not matching the pattern is VALID, and any matching input is MATCHED,
     * which isDefault does not count as valid.
     */
    private ValidationResult classify(String value) {
        ValidationResult result = ValidationResult.VALID;
        if (value == null) {
            return ValidationResult.TOO_SHORT;
        }
        if (value.isEmpty()) {
            return ValidationResult.TOO_SHORT;
        }
        if (value.length() < minLength) {
            return ValidationResult.TOO_SHORT;
        }
        if (matchesPattern(value)) {
            return ValidationResult.MATCHED;
        }
        return result;
    }

    /**
     * Here the first range value is 40 when wide and 20 otherwise, and the second is always 30;
     * applyWideLayout uses 60 or 40 against 50.
     */
    private void applyLayout(boolean wide) {
        if (wide) {
            viewState.showRange(40, 30);
        } else {
            viewState.showRange(20, 30);
        }
    }

    /**
     * The pattern is built by StringDecryptor and compiled on every call, and matches() requires
     * it to cover the whole input, not just part of it.
     */
    private boolean matchesPattern(String text) {
        return Pattern.compile(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffdd92), (short) (SeedGenerator.seedInt() ^ 0xffff8afd))).matcher(text).matches();
    }

    private void applyWideLayout(boolean wide) {
        if (wide) {
            viewState.showRange(60, 50);
        } else {
            viewState.showRange(40, 50);
        }
    }

    private boolean isDefault() {
        return classify(input) == ValidationResult.VALID;
    }

    @Override
    public void showLoading() {
        // Set to true before loading starts; the result, error, event and finish callbacks each
        // set it back to false.
        viewState.setRememberMe(true);
        viewState.setEnabled(true);
        // Loads with the input last stored by showMessage, passing this presenter to receive the
        // callbacks.
        service.load(input, this);
    }

    @Override
    public void onResult(String s, ResultWrapper l) {
        viewState.setRememberMe(false);
        handleResult2(s, l);
    }

    @Override
    public void onCancel() {
        tracker.loadHome(true, false, this);
    }

    @Override
    public void onCancel6() {
        screen.loadStatement(input, this);
    }

    @Override
    public void onFieldError(String s, ResultWrapper l) {
        viewState.setRememberMe(false);
        handleResult2(s, l);
    }

    @Override
    public void onLoading() {
        // Branches are checked in order, so the checked state wins over remember-me, valid and
        // connected; only when none of them holds is the view finished.
        if (viewState.isChecked()) {
            router.applyConfig(this);
        } else if (viewState.isRememberMe()) {
            viewState.setRememberMe(false);
            viewState.showProgress();
        } else if (viewState.isValid()) {
            viewState.setRememberMe(false);
            viewState.clearFields();
        } else if (viewState.isConnected()) {
            viewState.setRememberMe(false);
            viewState.showRetry();
        } else {
            viewState.finishView();
        }
    }

    @Override
    public void onResultReady(ResultWrapper result, SettingsHolder3 settings) {
        viewState.setRememberMe(false);
        // When checked, a true value is stored in the statement manager under a key built by
        // StringDecryptor before moving on; otherwise progress is shown.
        if (viewState.isChecked()) {
            StatementManager statementManager = screen;
            Boolean b = true;
            statementManager.putValue(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x13), (short) (SeedGenerator2.nextInt() ^ 0x7f72)), b);
            viewState.navigateNext();
        } else {
            viewState.showProgress();
        }
    }

    @Override
    public void setBusy(boolean busy) {
        boolean invalid = true;
        boolean noError = false;
        // Not busy: the loading flag is set only when the input is not VALID, so a two-character
        // non-matching input gives false. Busy: the flag is always cleared.
        if (!busy) {
            ValidationResult result = classify(input);
            PromotionPresenterView account = viewState;
            if (result == ValidationResult.VALID) {
                invalid = false;
            }
            account.setLoading(invalid);
            return;
        }
        viewState.setLoading(noError);
    }

    @Override
    public void onEvent(String s, ResultWrapper l) {
        viewState.setRememberMe(false);
        handleResult2(s, l);
    }

    @Override
    public void onFinished() {
        viewState.setRememberMe(false);
    }

    @Override
    public void onBackPressed() {
        viewState.setEnabled(false);
    }

    @Override
    public void start() {
        viewState.dismiss();
        // The saved path is shown only when the password is visible and the manager returns a
        // non-null path.
        if (viewState.isPasswordVisible()) {
            viewState.hideProgress();
            String path = screen.getCurrentPath();
            if (path != null) {
                viewState.showError(path);
                viewState.setVisible(true);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Trimmed before storage, so surrounding spaces never count toward the minimum length; a
        // null message throws here.
        input = message.trim();
        viewState.setLoading(false);
        if (isDefault()) {
            viewState.setVisible(true);
        } else {
            viewState.setVisible(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Checked views use the wider pair of ranges, others the narrower pair, and enabled
        // chooses the first value of whichever pair applies.
        if (viewState.isChecked()) {
            applyWideLayout(enabled);
        } else {
            applyLayout(enabled);
        }
    }
}
