/*
 * Shows the screen where the user enters a verification code and forwards user actions to a
 * PlaybackControl presenter. onCreate sets the layout and builds a VerificationPresenter with this
 * activity as its view. The presenter field is set only by setPresenter, which also starts it, and
 * onResume, onBackPressed, onClick and onFocusChange all use it. showEmpty assigns the view fields
 * that finishView and the other callbacks use, so it must run before them. Most remaining
 * callbacks either toggle the input's error state or the submit button, or move to another
 * activity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.cyterex.apps.pingit.R;

public class VerificationCodeActivity extends BaseTransitionActivity
        implements ScreenView3, View.OnFocusChangeListener, View.OnClickListener {

    private LabeledInputLayout codeInput;
    private ClearEditText codeEditText;
    private ProgressButton resendButton;
    private ProgressButton submitButton;
    private PlaybackControl presenter;
    private ResendCodeDialog infoDialog = new ResendCodeDialog();
    /**
     * The watcher gets this activity, so edits to the code can reach it; it is attached in
     * finishView.
     */
    private TextWatcher codeWatcher = new VerificationCodeWatcher(this);

    public static PlaybackControl getPresenter(VerificationCodeActivity activity) {
        return activity.presenter;
    }

    @Override
    public void restoreSubmitButton() {
        codeEditText.requestFocus();
        // Reverses scrollToTop: the spinner stops and the button shows the cdNext label again.
        submitButton.setLoading(false, getString(R.string.cdNext));
    }

    @Override
    public void showEmpty() {
        setupToolbar((CustomToolbar) findViewById(R.id.phoneToolbar));
        super.actionBar.setDisplayHomeAsUpEnabled(false);
        codeInput = (LabeledInputLayout) findViewById(R.id.etvg_mvc);
        // This value is replaced two lines below, so the field ends up holding the et_mvc view.
        codeEditText = codeInput.getEditor();
        AccessibilityHelper.setImeOptionAction(codeInput, EditorInfo.IME_ACTION_DONE);
        codeEditText = (ClearEditText) findViewById(R.id.et_mvc);
        resendButton = (ProgressButton) findViewById(R.id.btn_code_not_received);
        submitButton = (ProgressButton) findViewById(R.id.btn_submit_verification_code);
        submitButton.setIconResource(R.drawable.primary_button_spinner);
        View desc = findViewById(R.id.tvVerificationCode);
        AccessibilityHelper.describeTextView(desc);
    }

    /**
     * Opens the login screen and finishes this one, so Back does not return here.
     */
    @Override
    public void clearList() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError() {
        submitButton.setEnabled(true);
    }

    @Override
    public void dismissDialog() {
        submitButton.setEnabled(false);
    }

    @Override
    protected void onDialogConfirmed() {
        presenter.onMenuAction();
    }

    @Override
    public void setPresenter(PlaybackControl presenter) {
        this.presenter = presenter;
        // The presenter is started as soon as it is set, and the other callbacks depend on this
        // field.
        presenter.start();
    }

    @Override
    public void showProgress() {
        showProgressOverlay();
    }

    @Override
    public void openDetail() {
        Intent intent = new Intent(this, LogoutActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void refreshPage() {
        refreshContent();
    }

    @Override
    public String getVerificationCode() {
        return codeEditText.getText().toString();
    }

    @Override
    public void finishView() {
        // Listeners are attached to the input's own editor, and clicks on both buttons go to
        // onClick, which hands the view id to the presenter.
        codeInput.getEditor().addTextChangedListener(codeWatcher);
        codeInput.getEditor().setOnFocusChangeListener(this);
        submitButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
    }


    @Override
    public void showToast() {
        viewState.show(this, true);
    }

    /**
     * Clears the typed code and opens the phone number screen without finishing this activity.
     */
    @Override
    public void hideProgress() {
        codeInput.setEditorContent("");
        startActivity(new Intent(this, PhoneNumberActivity.class));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag is stored now and handed to the presenter's setRepeat in onResume.
        reverseTransition = enabled;
    }


    @Override
    public void onBackPressed2() {
        // Focus goes back to the code field after the keyboard is hidden.
        hideDialog();
        codeEditText.requestFocus();
    }

    @Override
    public void showMessage(String message) {
        codeInput.setEditorContent(message);
    }

    @Override
    public void scrollToTop() {
        codeEditText.clearFocus();
        // The submit button shows its spinner with empty text until restoreSubmitButton runs.
        submitButton.setLoading(true, "");
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            // The dialog shows the sending_code message, while false hides it again.
            showProgressDialog("", getString(R.string.sending_code), false);
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void startScan() {
        Bundle args = new Bundle();
        // The presenter's status goes to the dialog under a key whose characters each subtract the
        // first key plus their index and then add the second key.
        String status = presenter.getStatus();
        short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0xf5d);
        short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x49c4);
        int[] keyChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int keyLength = 0;
        // Decode the argument key
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            keyChars[keyLength] = mapper.fromValue(mapper.toValue(codePoint) - (firstKey + keyLength) + secondKey);
            keyLength++;
        }
        args.putString(new String(keyChars, 0, keyLength), status);
        infoDialog.setArguments(args);
        // The presenter receives the dialog's callbacks; reloadData dismisses the dialog again.
        infoDialog.setListener(presenter);
        infoDialog.show(getSupportFragmentManager(), infoDialog.getTag());
    }


    @Override
    public void closeDrawer() {
        // Shows the helper text and the red error icon; showRetry and refreshContent undo both.
        codeInput.setHelperVisible(true);
        codeInput.setEditorStyle(R.drawable.error_24_red);
    }

    @Override
    public void showRetry() {
        codeInput.setHelperVisible(false);
        codeInput.setEditorStyle(-1);
    }

    @Override
    public void showDialog() {
        startActivity(new Intent(this, GetShortCodeActivity.class));
        finish();
    }

    @Override
    public void hideDialog() {
        codeInput.clearFocus();
        hideKeyboardFrom(submitButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_mobile_verification_code);
        // The presenter is not stored here; the field is filled only when setPresenter is called.
        new VerificationPresenter(ConfigStore6.getInstance(),
                SessionManager4.getInstance(), SettingsStore7.getInstance(),
                ConfigCache.getInstance(), this, viewState.getNavigator());
    }

    @Override
    public void openSettings() {
        startActivity(new Intent(this, LiteSuccessActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        presenter.select(v.getId());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        presenter.seekTo(v.getId(), hasFocus);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the help item is shown, while the about and logout items are hidden.
        MenuItem help = menu.findItem(R.id.menuHelp);
        help.setVisible(true);
        help.setEnabled(true);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void updateCount(int count, int notifyType) {
        showMessageDialog(count, notifyType);
    }

    @Override
    public void reloadData() {
        infoDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes on the flag stored by setEnabled, so it needs the presenter already set.
        presenter.setRepeat(reverseTransition);
    }

    // A complete code clears the error left by the previous attempt.
    private void refreshContent() {
        codeInput.setHelperVisible(false);
        codeInput.setEditorStyle(-1);
    }

    private void hideKeyboardFrom(android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // No keyboard is hidden when the system returns no input method manager.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
