/*
 * Screen for changing an email address that serves as the view side of a presenter pairing:
 * onCreate reads the current address from the launching intent and builds an
 * InputValidationPresenter with the service client, this view, 100 and that address. The presenter
 * drives the screen through the AutoTopupView methods here, which set icons, helper texts and
 * save-button state on the two LabeledInputLayout fields. finishWithEmail returns the typed
 * address with RESULT_OK, while back returns RESULT_CANCELED.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class EditEmailActivity2 extends BaseActivity implements AutoTopupView {
    private LabeledInputLayout confirmInput;
    private LabeledInputLayout emailInput;
    /**
     * Matches the literal 100 passed to the presenter in onCreate and set as the email field's
     * editor id.
     */
    private final int maxLength = 100;
    /**
     * Both focus listeners are built with this activity at construction and attached to the
     * editors in bindListeners.
     */
    private View.OnFocusChangeListener emailFocusListener = new EmailFocusChangeListener(this);
    private View.OnFocusChangeListener confirmFocusListener = new ConfirmEmailFocusChangeListener(this);
    private TaskCallback presenter;
    private ProgressButton saveButton;

    /**
     * Static accessors let helper classes holding the activity reach the private presenter and
     * input fields.
     */
    public static TaskCallback getPresenter(EditEmailActivity2 activity) {
        return activity.presenter;
    }

    public static LabeledInputLayout getConfirmInput(EditEmailActivity2 activity) {
        return activity.confirmInput;
    }

    public static LabeledInputLayout getEmailInput(EditEmailActivity2 activity) {
        return activity.emailInput;
    }

    @Override
    public void initViews() {
        this.emailInput = (LabeledInputLayout) findViewById(R.id.vg_edit_email);
        this.emailInput.getInputLayout().setHintAnimationEnabled(false);
        this.emailInput.setEditorId(100);
        this.confirmInput = (LabeledInputLayout) findViewById(R.id.vg_confirm_email);
        this.confirmInput.getInputLayout().setHintAnimationEnabled(false);
        this.saveButton = (ProgressButton) findViewById(R.id.btn_save);
        setupToolbar(findViewById(R.id.edit_email_screen_toolbar));
    }

    /**
     * Puts the current address into both fields and marks both with the green tick icon.
     */
    @Override
    public void prefillEmail(String currentEmailAddress) {
        this.emailInput.setEditorContent(currentEmailAddress);
        this.confirmInput.setEditorContent(currentEmailAddress);
        showValidIcon(this.emailInput);
        showValidIcon(this.confirmInput);
    }

    @Override
    public void bindListeners() {
        this.emailInput.getEditor().setOnFocusChangeListener(this.emailFocusListener);
        this.confirmInput.getEditor().setOnFocusChangeListener(this.confirmFocusListener);
        // Save passes the presenter the save button label and the current email field value
        // through notifyMessage.
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditEmailActivity2.this.presenter.notifyMessage(EditEmailActivity2.this.getResources().getString(R.string.save_btn), EditEmailActivity2.this.emailInput.getEditorValue());
            }
        });
    }

    @Override
    public void showProgress() {
        showProgressDialog("", getResources().getString(R.string.please_wait), false);
    }

    /**
     * The address goes back under an extra key built at run time, alongside RESULT_OK, then the
     * screen closes.
     */
    @Override
    public void finishWithEmail() {
        Intent returnIntent = new Intent();
        String newEmail = this.emailInput.getEditorValue();
        returnIntent.putExtra(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ -25649)), newEmail);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Helper text is replaced only when flag is true; with false the earlier text stays but is
     * hidden.
     */
    @Override
    public void showInvalidEmailError(boolean flag, LabeledInputLayout editText) {
        if (flag) {
            editText.setHelperText(getResources().getString(R.string.invalidEmail));
        }
        editText.setHelperVisible(flag);
    }

    @Override
    public void setSaveEnabled(boolean flag) {
        this.saveButton.setEnabled(flag);
    }

    @Override
    public void showValidIcon(LabeledInputLayout editText) {
        editText.setEditorStyle(R.drawable.icn_tick_green);
    }

    /**
     * Passes -1 instead of a drawable id as the editor style.
     */
    @Override
    public void clearStatusIcon(LabeledInputLayout editText) {
        editText.setEditorStyle(-1);
    }

    @Override
    public void showEmptyEmailError(LabeledInputLayout emailAdressInputField) {
        showErrorIcon(emailAdressInputField);
        emailAdressInputField.setHelperText(getResources().getString(R.string.email_address_empty_error));
        emailAdressInputField.setHelperVisible(true);
    }

    @Override
    public void showErrorIcon(LabeledInputLayout field) {
        field.setEditorStyle(R.drawable.error_24_red);
    }

    @Override
    public void showMismatchError() {
        this.confirmInput.setHelperText(getResources().getString(R.string.email_address_not_match));
        this.confirmInput.setHelperVisible(true);
    }

    /**
     * start runs as soon as the presenter is attached, so whatever it does there acts on this view
     * immediately.
     */
    @Override
    public void setPresenter(TaskCallback presenter2) {
        this.presenter = presenter2;
        presenter2.start();
    }

    /**
     * Works as a toggle: when idle it shows loading with no text and blocks clicks; when already
     * loading it stops, shows message as the label and allows clicks again, so each round trip
     * needs two calls.
     */
    @Override
    public void toggleSaveProgress(String message) {
        if (!this.saveButton.isLoading()) {
            this.saveButton.setLoading(true, "");
            this.saveButton.setClickable(false);
            return;
        }
        this.saveButton.setLoading(false, message);
        this.saveButton.setClickable(true);
    }

    @Override
    public LabeledInputLayout getEmailField() {
        return this.emailInput;
    }

    @Override
    public LabeledInputLayout getConfirmField() {
        return this.confirmInput;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email_address_screen_layout);
        Intent intent = getIntent();
        String key = StringDecryptor.decryptWithKey("", (short) (SeedGenerator2.nextInt() ^ 25377));
        // A missing extra gives an empty old address instead of null.
        String oldEmail = intent.hasExtra(key) ? getIntent().getStringExtra(key) : "";
        this.presenter = new InputValidationPresenter(ServiceClient2.getInstance(), this, 100, oldEmail);
    }

    /**
     * Routes the toolbar back action through onBackPressed so it also reports a cancel.
     */
    protected void onToolbarBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling closes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    public static View.OnFocusChangeListener getConfirmFocusListener(EditEmailActivity2 owner) {
        return owner.confirmFocusListener;
    }

    public static View.OnFocusChangeListener getEmailFocusListener(EditEmailActivity2 owner) {
        return owner.emailFocusListener;
    }
}
