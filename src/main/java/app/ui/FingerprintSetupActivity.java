/*
 * Screen offering to turn on fingerprint login: user actions go to a BackPressHandler presenter,
 * and EmploymentView methods show the scan dialog, its retry and success states, the lockout
 * message and a touch-blocking progress dialog. onCreate builds a DialogPresenterImpl around this
 * view without keeping it; the presenter field is set only in setPresenter, and the handlers use
 * it without a null check. A passcode returned by CheckPasscodeActivity goes to the presenter and
 * is cleared in onStop.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.cyterex.apps.pingit.R;

public class FingerprintSetupActivity extends BaseActivity implements EmploymentView {
    private static final String EXTRA_KEY_NAME;
    private static final String LOG_TAG;
    /**
     * The literal 1111 is used in clearFields and onActivityResult instead of this constant, so
     * changing the constant alone changes neither.
     */
    private static final int REQUEST_CODE_PASSCODE = 1111;
    private Button enableButton;
    /**
     * Null until a successful passcode result; onStop passes it to FormatUtils.clearChars each
     * time the activity stops.
     */
    private char[] pinChars;
    private BackPressHandler presenter;
    /**
     * Created only in showIdle, so close and reset check for null before touching it.
     */
    private FingerprintDialog progressDialog;
    private TextView laterLink = null;
    private Toolbar toolbar = null;

    static {
        // LOG_TAG and EXTRA_KEY_NAME are built by mapping each CharReader code point through its
        // CodeUnitType, with a seed-derived offset plus the character index.
        short sNextInt = (short) (SeedGenerator2.nextInt() ^ 0x2331);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextCodePoint();
            CodeUnitType codeUnitTypeForCodePoint = CodeUnitType.forCodePoint(codePoint);
            iArr[i] = codeUnitTypeForCodePoint.decodeChar(codeUnitTypeForCodePoint.cipherKey(codePoint) - (sNextInt + i));
            i++;
        }
        LOG_TAG = new String(iArr, 0, i);
        short sNextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x74c1);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int codePoint2 = charReader2.nextCodePoint();
            CodeUnitType codeUnitTypeForCodePoint2 = CodeUnitType.forCodePoint(codePoint2);
            iArr2[i2] = codeUnitTypeForCodePoint2.decodeChar(sNextRandomInt + sNextRandomInt + i2 + codeUnitTypeForCodePoint2.cipherKey(codePoint2));
            i2++;
        }
        EXTRA_KEY_NAME = new String(iArr2, 0, i2);
    }

    private void bindViews() {
        this.toolbar = (Toolbar) findViewById(R.id.fingerprint_toolbar_setup);
        this.laterLink = (TextView) findViewById(R.id.txt_enable_fingerprint_later);
        // OR-ing keeps the existing paint flags and only adds the underline.
        this.laterLink.setPaintFlags(this.laterLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        AccessibilityHelper.describeLinkText(this, this.laterLink);
        this.enableButton = (Button) findViewById(R.id.btn_enable_fingerprint_scanner);
    }

    private void bindListeners() {
        // The enable button reports to presenter.onClosed and the later link to presenter.onShow;
        // both need setPresenter to have run first.
        this.enableButton.setOnClickListener(view -> {
            this.presenter.onClosed();
        });
        this.laterLink.setOnClickListener(view -> {
            this.presenter.onShow();
        });
    }

    private void setupToolbar() {
        setHasToolbar(true);
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayUseLogoEnabled(false);
            supportActionBar.setHomeButtonEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    public void showLoading() {
        // Closes the screen with result code 920, which the calling activity reads in its own
        // onActivityResult.
        setResult(920);
        finish();
    }

    // The sensor did not recognise the finger: the dialog asks for another try.
    @Override
    public void showContent() {
        this.progressDialog.showTryAgain();
    }

    @Override
    public void onLoading() {
        super.onLoading();
        // Lifts the touch block that reset puts on the window, so input works again once loading
        // ends.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void setPresenter(BackPressHandler ratingPresenter) {
        this.presenter = ratingPresenter;
    }

    @Override
    public void showSuccess() {
        this.progressDialog.showSuccess();
    }

    @Override
    public void clearFields() {
        Intent intent = new Intent(this, CheckPasscodeActivity.class);
        // Starts CheckPasscodeActivity with one boolean extra set to true; its answer returns to
        // onActivityResult under request code 1111.
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x6b3c), (short) (SeedGenerator2.nextInt() ^ 0x954)), true);
        startActivityForResult(intent, 1111);
    }

    @Override
    public void close() {
        FingerprintDialog fingerprintDialog = this.progressDialog;
        if (fingerprintDialog == null || !fingerprintDialog.isShowing()) {
            return;
        }
        this.progressDialog.dismiss();
    }

    @Override
    protected void onDialogConfirmed() {
        this.presenter.onDismiss();
    }

    @Override
    public void reset() {
        FingerprintDialog fingerprintDialog = this.progressDialog;
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        showProgressDialog("", getString(R.string.disabling_fingerprint), false);
        // Makes the whole window ignore touches while the progress dialog is up; onLoading clears
        // the same flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter hears about every returned result, whatever its request or result code,
        // before the passcode is handled.
        this.presenter.onOkClicked();
        // Only a successful passcode result is read; data is used without a null check, so
        // RESULT_OK here must come with an Intent.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            this.pinChars = data.getCharArrayExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x527c), (short) (SeedGenerator2.nextInt() ^ 0x779)));
            this.presenter.onPasswordEntered(this.pinChars);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.presenter.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_setup);
        // The new presenter is not stored here; the field is filled only through setPresenter.
        new DialogPresenterImpl(this, PageSpeechRecognizer.getInstance());
        bindViews();
        setupToolbar();
        bindListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Wipes the passcode kept from the last result every time the screen stops.
        FormatUtils.clearChars(this.pinChars);
    }

    // Too many failed reads: the sensor is locked out for now.
    @Override
    public void showError() {
        showMessageDialog(getString(R.string.fingerprint_lockout_title), getString(R.string.fingerprint_lockout_body), false, null);
    }

    // The sensor listens: show the dialog that asks for a finger.
    @Override
    public void showIdle() {
        // Each call makes a new dialog and replaces the stored reference; the dialog's callback
        // reports to presenter.onDetach.
        this.progressDialog = new FingerprintDialog(this, false, view -> {
            this.presenter.onDetach();
        });
        this.progressDialog.show();
    }

    @Override
    public void showInputs() {
        // OK runs presenter.onResume; the second button is given a null listener.
        showTwoButtonDialog(getString(R.string.ok), getString(R.string.intl_contact_alert_dialog_dismiss_button), getString(R.string.fingerprint_setup_title), getString(R.string.enable_fingerprint_info), false, (dialogInterface, i) -> {
            this.presenter.onResume();
        }, null);
    }
}
