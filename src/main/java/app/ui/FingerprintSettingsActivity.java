/*
 * Screen that lets the user turn fingerprint log-in on or off, acting as a passive view for a
 * ViewCallbacks3 presenter. onCreate inflates the layout, reads a string and a boolean from the
 * launching intent and builds a SecureScreen with them. It then binds views and the toolbar, calls
 * presenter.onExpand and only then attaches listeners, so the presenter must already be non-null
 * by that point, and only setPresenter assigns it. Switch changes, taps, dialog buttons, the
 * passcode result and back presses become presenter callbacks, and the presenter drives the screen
 * back through the FingerprintSettingsView methods.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.cyterex.apps.pingit.R;

public class FingerprintSettingsActivity extends BaseActivity implements FingerprintSettingsView {
    /**
     * Assigned only through setPresenter; every listener and lifecycle callback uses it without a
     * null check.
     */
    private ViewCallbacks3 presenter = null;
    private static final String decodedFirst;
    private static final String decodedSecond;
    private static final String decodedThird;
    /**
     * Same value as the literal 1111 that showError passes and onActivityResult matches; all three
     * must stay equal.
     */
    private static final int REQUEST_CODE_CONFIRM = 1111;
    private Toolbar toolbar = null;
    private Switch fingerprintSwitch = null;
    private TextView faqText = null;
    private TextView enableScannerInfo = null;
    private TextView toggleLabel = null;
    private Button settingsButton = null;
    /**
     * Created fresh by disableButtons; hideLoading and hideBusinessList call it without a null
     * check, so they rely on disableButtons having run first.
     */
    private FingerprintDialog dialog = null;
    /**
     * Holds the password characters returned by the passcode screen until onStop wipes them.
     */
    private char[] pendingPassword;

    private void bindViews() {
        this.toolbar = this.findViewById(R.id.fingerprint_toolbar);
        this.fingerprintSwitch = this.findViewById(R.id.switch_fingerprint_log_in_toggle);
        this.toggleLabel = this.findViewById(R.id.txt_fingerprint_log_in_toggle);
        this.settingsButton = this.findViewById(R.id.btn_device_settings);
        this.faqText = this.findViewById(R.id.txt_fingerprint_faq);
        // OR-ing the flag keeps the text's existing paint flags and adds underlining.
        this.faqText.setPaintFlags(this.faqText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.enableScannerInfo = this.findViewById(R.id.txt_enable_scanner_extra_info);
    }

    /**
     * The device-settings button maps to presenter.onClose and the FAQ text to presenter.onOpen.
     */
    private void bindListeners() {
        this.fingerprintSwitch.setOnCheckedChangeListener(this.checkedChangeListener);
        this.settingsButton.setOnClickListener((v) -> {
            this.presenter.onClose();
        });
        this.faqText.setOnClickListener((v) -> {
            this.presenter.onOpen();
        });
    }

    private void setupToolbar() {
        this.enableToolbar(true);
        this.setSupportActionBar(this.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        // getSupportActionBar can return null, so the display options are applied only when an
        // action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
        }

    }

    @Override
    public void showLoading() {
        // Ends the screen and hands result code 920 back to the activity that started it.
        this.setResult(920);
        this.finish();
    }

    @Override
    public void hideLoading() {
        // Switches the fingerprint dialog to its try-again state.
        this.dialog.showTryAgain();
    }

    // The user is about to go to the phone's settings: the session guard watches the way back.
    private void prepareToLeave() {
        onExternalIntentStarted();
    }

    private void showLockout(String title, String message, boolean cancelable, DialogInterface.OnClickListener listener) {
        showAlertDialog(title, message, cancelable, listener);
    }

    @Override
    public void showEmptyState() {
        // Starts the activity for an action and category built at runtime, in a new task.
        Intent intent = new Intent(StringDecryptor.decryptWithKey("", (short) (SeedGenerator.seedInt() ^ 0xffff9cd0)));
        intent.addCategory(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x19b0)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // After the inherited onLoading runs, this re-enables the touches that showContent
        // blocked.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void showMessage(String toShow) {
        // Opens FaqWebActivity and passes toShow under an extra key computed by the loop below.
        Intent intent = new Intent(this, FaqWebActivity.class);
        short seed = (short) (RandomSource.nextInt() ^ 0xffffc2e7);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            codePoints[index] = type.decodeChar(seed + seed + index + type.charValue(ch));
            index++;
        }
        intent.putExtra(new String(codePoints, 0, index), toShow);
        this.startActivity(intent);
    }

    @Override
    public void showRetry() {
        // Disable-fingerprint confirmation: the first listener calls presenter.onFocus and the
        // second calls presenter.onHide.
        this.showAlert(this.getString(R.string.ok), this.getString(R.string.intl_contact_alert_dialog_dismiss_button), this.getString(R.string.fingerprint_setup_disable_title), this.getString(R.string.disable_fingerprint_info), false, (dialog, which) -> {
            this.presenter.onFocus();
        }, (dialog, which) -> {
            this.presenter.onHide();
        });
    }

    @Override
    public void hideRetry() {
        this.showAlert(this.getString(R.string.ok), this.getString(R.string.Cancel), this.getString(R.string.LeavingPingitTitle), this.getString(R.string.LeavingPingitMsg), false, (dialog, which) -> {
            // prepareToLeave runs before presenter.onRefresh, so onExternalIntentStarted has
            // already been called if onRefresh leads out of the app.
            this.prepareToLeave();
            this.presenter.onRefresh();
        }, (dialog, which) -> {
            this.presenter.onReset();
        });
    }

    @Override
    public void showBusinessList() {
        // Layout without the toggle: it hides the switch and its label and shows the scanner info,
        // FAQ link and settings button. finishView is its exact inverse.
        this.fingerprintSwitch.setVisibility(View.GONE);
        this.toggleLabel.setVisibility(View.GONE);
        this.enableScannerInfo.setVisibility(View.VISIBLE);
        this.faqText.setVisibility(View.VISIBLE);
        this.settingsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBusinessList() {
        this.dialog.showSuccess();
    }

    @Override
    public void setRefreshing(boolean toSet) {
        // Detaching the listener before setChecked keeps this programmatic change from reaching
        // presenter.onToggle. Clickable is restored because checkedChangeListener disables the
        // switch on every user toggle.
        this.fingerprintSwitch.setOnCheckedChangeListener(null);
        this.fingerprintSwitch.setChecked(toSet);
        this.fingerprintSwitch.setOnCheckedChangeListener(this.checkedChangeListener);
        this.fingerprintSwitch.setClickable(true);
    }

    @Override
    public void finishView() {
        this.fingerprintSwitch.setVisibility(View.VISIBLE);
        this.toggleLabel.setVisibility(View.VISIBLE);
        this.enableScannerInfo.setVisibility(View.GONE);
        this.faqText.setVisibility(View.GONE);
        this.settingsButton.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Starts CheckPasscodeActivity for a result with two boolean extras set to true; the
        // answer returns to onActivityResult under request code 1111.
        Intent intent = new Intent(this, CheckPasscodeActivity.class);
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff9c94), (short) (SeedGenerator.seedInt() ^ 0xffff8f67)), true);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff8dcf);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            codePoints[index] = type.decodeChar(type.charValue(ch) - (seed + seed + seed + index));
            index++;
        }
        intent.putExtra(new String(codePoints, 0, index), true);
        this.startActivityForResult(intent, 1111);
    }

    @Override
    public void hideError() {
        // Dismisses only when a dialog exists and is showing, so calling this before
        // disableButtons, or twice, does nothing.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    @Override
    protected void onDialogConfirmed() {
        this.presenter.onDismiss();
    }

    @Override
    public void showContent() {
        // The fingerprint dialog is closed before the progress dialog appears, and the window then
        // ignores touches until onLoading clears the flag.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        this.showProgressDialog("", this.getString(R.string.disabling_fingerprint), false);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1111 reads the password. A cancel with any request
        // code calls onSelect, and every other combination is ignored.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x4d66);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x14ab);
            int[] codePoints = new int["".length()];
            CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                int ch = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                codePoints[index] = type.decodeChar(type.charValue(ch) - (seed + index) - offset);
                index++;
            }
            // getCharArrayExtra returns null when the extra is absent, so presenter.onChars can
            // receive null.
            this.pendingPassword = data.getCharArrayExtra(new String(codePoints, 0, index));
            this.presenter.onChars(this.pendingPassword);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            this.presenter.onSelect();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the presenter; dismissDialog is the path that performs the default
        // back action.
        this.presenter.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fingerprint_settings);
        Intent intent = this.getIntent();
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff878f);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffe459);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            codePoints[index] = type.decodeChar(seed + index + type.charValue(ch) + offset);
            index++;
        }
        String stringExtra = intent.getStringExtra(new String(codePoints, 0, index));
        boolean booleanExtra = this.getIntent().getBooleanExtra(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0xa8e), (short) (RandomSource2.nextRandomInt() ^ 0x4824)), false);
        PageSpeechRecognizer modified = PageSpeechRecognizer.getInstance();
        // The SecureScreen instance is not kept. It receives this activity, the intent's string
        // and boolean extras and the PageSpeechRecognizer singleton.
        new SecureScreen(this, stringExtra, booleanExtra, modified);
        // Views are bound before setupToolbar reads the toolbar and before presenter.onExpand can
        // call view methods that touch them. Listeners come last, so switch state set during
        // onExpand does not fire onToggle.
        this.bindViews();
        this.setupToolbar();
        this.presenter.onExpand();
        this.bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reports to the presenter whether a fingerprint is enrolled, including after
        // a return from system settings.
        this.presenter.onEnabled(FingerprintSupport.hasEnrolledFingerprint(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Wipes the pending password whenever the screen stops; pendingPassword is still null here
        // if no password has come back yet.
        FormatUtils.clearChars(this.pendingPassword);
    }

    @Override
    public void showNetworkError() {
        // Enable-fingerprint prompt: the first listener calls presenter.onClear and the second
        // calls presenter.onEnableCancelled.
        this.showAlert(this.getString(R.string.ok), this.getString(R.string.Cancel), this.getString(R.string.fingerprint_setup_title), this.getString(R.string.enable_fingerprint_info), false, (dialog, which) -> {
            this.presenter.onClear();
        }, (dialog, which) -> {
            this.presenter.onEnableCancelled();
        });
    }

    @Override
    public void enableButtons() {
        // Shows the lockout alert as not cancelable and with no click listener.
        this.showLockout(this.getString(R.string.fingerprint_lockout_title), this.getString(R.string.fingerprint_lockout_body), false, null);
    }

    @Override
    public void disableButtons() {
        // Each call replaces the dialog field with a new FingerprintDialog whose view callback
        // calls presenter.onShow; an earlier dialog is not dismissed here.
        this.dialog = new FingerprintDialog(this, false, (view) -> {
            this.presenter.onShow();
        });
        this.dialog.show();
    }

    @Override
    public void setPresenter(ViewCallbacks3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dismissDialog() {
        // Skips this class's onBackPressed override, which only forwards to the presenter, and
        // performs the default back action.
        super.onBackPressed();
    }

    /**
     * Every user toggle makes the switch unclickable until setRefreshing re-enables it, so a
     * second toggle cannot reach the presenter while the first is being handled.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        this.fingerprintSwitch.setClickable(false);
        this.presenter.onToggle(isChecked);
    };

    // Decodes the obfuscated string constants when the class is loaded.
    static {
        decodedFirst = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2fc));
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x50db);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int ch = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(ch);
            codePoints[index] = type.decodeChar(seed + seed + seed + index + type.charValue(ch));
            index++;
        }
        decodedSecond = new String(codePoints, 0, index);
        decodedThird = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0xdc7));
    }
}
