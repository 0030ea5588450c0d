/*
 * Screen where the user types a mobile number; it is the view half of a presenter pair. onCreate
 * builds a PhoneEntryPresenter with this view and three shared instances. setPresenter stores the
 * controller and starts it, and the controller then drives the screen through the view methods.
 * The view fields are looked up only in showLoading, so that must run before any method that
 * touches button, editText or inputLayout, including the hideLoading call in onResume. showSuccess
 * opens verification and leaves this screen on the stack, while dismissDialog opens tax residency
 * and finishes this screen.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class PhoneNumberActivity extends BaseTransitionActivity implements View.OnFocusChangeListener, RegistrationView, View.OnClickListener
{
    private ProgressButton button;
    private LabeledInputLayout inputLayout;
    private PhoneEntryController presenter;
    private ClearEditText editText;
    /**
     * Created with this activity at field initialisation, but attached to the editor only in
     * hideKeyboard.
     */
    private TextWatcher textWatcher = new PhoneNumberTextWatcher(this);

    /**
     * Static access to the presenter field, which is null until setPresenter runs.
     */
    public static PhoneEntryController getPresenter(PhoneNumberActivity phoneNumberActivity)
    {
        return phoneNumberActivity.presenter;
    }

    @Override
    public void setPresenter(PhoneEntryController controller)
    {
        // The field is assigned before start() so that anything start triggers through this view
        // can already reach the controller.
        presenter = controller;
        controller.start();
    }

    @Override
    public void clearErrors()
    {
        // Disables the button and shows the spinner with empty text, so repeat taps are blocked
        // while work runs.
        button.setEnabled(false);
        editText.clearFocus();
        button.setLoading(true, "");
    }

    @Override
    public void clearFocus()
    {
        inputLayout.setHelperText("");
        // Passes -1 as the editor style, in contrast to the error icon that showDialog sets.
        inputLayout.setEditorStyle(-1);
    }

    @Override
    public void dismissDialog()
    {
        hideLoading();
        Intent taxResidencyIntent = new Intent(this, TaxResidencyActivity.class);
        startActivity(taxResidencyIntent);
        // finish() removes this screen, so going back from tax residency does not return here.
        finish();
    }

    @Override
    public String getPhoneNumber()
    {
        return inputLayout.getEditorText();
    }

    @Override
    public void getFirstName()
    {
        editText.clearFocus();
        inputLayout.clearFocus();
    }

    @Override
    public void hideKeyboard()
    {
        // Wires the click, focus and text-change callbacks. Until this runs, user input does not
        // reach the presenter.
        button.setOnClickListener(this);
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void hideLoading()
    {
        // Restores the button label, re-enables input, refocuses the editor, clears any error
        // state and re-enables the button.
        button.setLoading(false, getString(R.string.cdNext));
        inputLayout.setEnabled(true);
        editText.requestFocus();
        clearFocus();
        setVisibleState(true);
    }

    @Override
    public void onBackPressed()
    {
        // The presenter is told about back before super.onBackPressed runs.
        presenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        presenter.onButtonClicked(view.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_phone_number);
        // The new presenter is not assigned here; the field is filled only through setPresenter.
        new PhoneEntryPresenter(this, AccountStore.getInstance(), SessionManager4.getInstance(), SettingsStore7.getInstance());
    }

    @Override
    protected void onDialogConfirmed()
    {
        presenter.cancel();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        presenter.onFocusChanged(view.getId(), hasFocus);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        MenuItem helpItem = menu.findItem(R.id.menuHelp);
        helpItem.setVisible(true);
        helpItem.setEnabled(true);
        // Only help is offered on this screen; about and logout are hidden.
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideLoading();
        // Passes reverseTransition, the flag that setEnabledState writes, to the presenter.
        presenter.onResumed(super.reverseTransition);
    }

    @Override
    public void setEnabledState(boolean enabled)  {
        super.reverseTransition = enabled;
    }

    @Override
    public void setLabelMargins(int left, int right){
        updateRegistrationPosition(left, right);
    }

    @Override
    public void setVisibleState(Boolean enabled){
        button.setEnabled(enabled);
    }

    @Override
    public void showEmptyState(){
        inputLayout.setHelperText("");
    }

    @Override
    public void showDialog(){
        inputLayout.setHelperText(getString(R.string.PhoneNumberErrorMsg));
        inputLayout.setEditorStyle(R.drawable.error_24_red);
    }

    @Override
    public void showKeyboard(){
        editText.requestFocus();
    }

    @Override
    public void showLoading()   {
        setupToolbar((CustomToolbar) findViewById(R.id.phoneToolbar));
        super.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        inputLayout = (LabeledInputLayout)findViewById(R.id.etvg_uk_mobile_number);
        editText = inputLayout.getEditor();
        button = (ProgressButton)findViewById(R.id.btn_enter_phone_number);
        button.setIconResource(R.drawable.primary_button_spinner);
        button.setEnabled(false);
        // The button stays disabled until setVisibleState(true) is called, for example from
        // hideLoading.
        setVisibleState(false);
        showKeyboard();
        AccessibilityHelper.describeTextView(findViewById(R.id.tvEnterMobileNumber));
    }

    @Override
    public void showMessage(String message){
        editText.setText(message);
        editText.clearFocus();
        // Puts the given text in the editor and disables the input layout.
        inputLayout.setEnabled(false);
    }

    @Override
    public void showProgress(){
        viewState.show(this, true);
    }

    @Override
    public void showSuccess(){
        hideLoading();
        Intent event = new Intent(this, VerificationCodeActivity.class);
        // There is no finish() here, so back returns to this screen.
        startActivity(event);
    }

    @Override
    public void showTermsPage(){
        // Called once the number is complete and the field has lost focus: put the keyboard away.
        dismissKeyboard();
    }
}
