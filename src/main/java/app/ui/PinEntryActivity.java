/*
 * Screen where the user enters a PIN, acting as the view for an ActionListener4 presenter.
 * onCreate builds a PinEntryPresenter3 with this activity as its view. The presenter field is
 * filled only when setPresenter or attachPresenter runs, and that call also starts the presenter.
 * initViews wires up the PIN field, its focus and text listeners, and the Next button, whose click
 * sends the typed text to verifyPin. The other public methods are the view's side: they show
 * errors, reset the button, or open another activity and finish this one.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class PinEntryActivity extends BaseTransitionActivity implements PinEntryScreen, View.OnFocusChangeListener {
    private ProgressButton nextButton = null;
    private LabeledInputLayout pinField = null;
    private ActionListener4 presenter;
    /**
     * Created when the fields are initialised, before onCreate runs; initViews attaches it to the
     * PIN field.
     */
    private TextWatcher textWatcher = new PinEntryTextWatcher(this);

    @Override
    public void setPresenter(ActionListener4 actionListener4) {
        attachPresenter(actionListener4);
    }

    @Override
    public void attachPresenter(ActionListener4 actionListener4) {
        // The presenter is stored before start is called, so anything triggered during start can
        // already reach it through this field.
        this.presenter = actionListener4;
        actionListener4.start();
    }

    @Override
    public void onBackPressed() {
        // Clears the reverseTransition flag before the default back handling closes the screen.
        setBusy(false);
        super.onBackPressed();
    }

    public void onCancelled() {
        cancelFlow();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_enter_pinsentry_number_layout);
        // The presenter is not kept here. onResume and onFocusChange both use the presenter field,
        // so it must be attached through setPresenter or attachPresenter before they run.
        new PinEntryPresenter3(ContactLookup.getInstance(), this, SessionManager4.getInstance());
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        this.presenter.onFieldFocusChanged(view.getId(), z);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Help is made visible and enabled, while About and Logout are hidden. All three ids must
        // exist in the inflated menu, because findItem returns null otherwise.
        MenuItem findItem = menu.findItem(R.id.menuHelp);
        findItem.setVisible(true);
        findItem.setEnabled(true);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    protected void onRetry() {
        this.presenter.retry();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the current reverseTransition flag, which setBusy and onBackPressed change.
        this.presenter.resume(this.reverseTransition);
    }

    @Override
    public void announceRemainingDigits(int i) {
        // The quantity picks the plural form and is also the format argument: in English, i = 1
        // uses the "one" string and i = 3 the "other" string.
        int i2 = R.plurals.dda_remaining_digits_character_announcement;
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(i);
        AccessibilityHelper.announce(this, getResources().getQuantityString(i2, i, objArr));
    }

    @Override
    public void clearPinText() {
        this.pinField.getEditor().setText("");
    }

    @Override
    public LabeledInputLayout getPinField() {
        return this.pinField;
    }

    @Override
    public void goBack() {
        onCancelled();
    }

    @Override
    public void initViews() {
        this.pinField = (LabeledInputLayout) findViewById(R.id.eg_pin);
        this.nextButton = (ProgressButton) findViewById(R.id.btn_Next);
        this.pinField.addTextWatcher(this.textWatcher);
        // Without touch exploration, the field takes focus at once. With it, focus is cleared so
        // that the screen reader starts from its own position.
        if (!AccessibilityHelper.isTouchExplorationActive(this)) {
            this.pinField.setHelperFocusable(true);
            this.pinField.requestFocus();
        } else {
            this.pinField.clearFocus();
        }
        this.pinField.getEditor().setOnFocusChangeListener(this);
        this.nextButton.setIconResource(R.drawable.primary_button_spinner);
        // The button shows a spinner with empty text until resetNextButton puts the label back.
        this.nextButton.setOnClickListener(view -> {
            this.nextButton.setLoading(true, "");
            this.presenter.verifyPin(this.pinField.getEditor().getText().toString());
        });
        setupToolbar((CustomToolbar) findViewById(R.id.pinnumberToolbar));
        this.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        AccessibilityHelper.describeTextView(findViewById(R.id.tvVerificationCode));
    }

    @Override
    public void onPinProgress(int i, int i2) {
        updateRegistrationPosition(i, i2);
    }

    @Override
    public void openHomeScreen() {
        startActivity(new Intent(this, CardEntryActivity.class));
        // finish removes this screen from the back stack, so pressing back does not return to PIN
        // entry.
        finish();
    }

    @Override
    public void openNextStep() {
        Intent intent = new Intent(this, GetShortCodeActivity.class);
        // The extra's key is built at run time from two values from KeyProvider3; the extra itself
        // is the boolean true.
        short keyInt = (short) (KeyProvider3.keyInt() ^ 6298);
        short keyInt2 = (short) (KeyProvider3.keyInt() ^ 13646);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(keyInt + i + forCodePoint.cipherKey(nextChar) - keyInt2);
            i++;
        }
        intent.putExtra(new String(iArr, 0, i), true);
        startActivity(intent);
        finish();
    }

    @Override
    public void openWelcomeScreen() {
        startActivity(new Intent(this, LiteSuccessActivity.class));
        finish();
    }

    @Override
    public void resetNextButton() {
        this.nextButton.setLoading(false, getString(R.string.next_btn));
    }

    @Override
    public void restartApp() {
        // Priority 2 is android.util.Log.VERBOSE. The process is killed straight after logging, so
        // nothing after killProcess runs.
        showPrompt(2, StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff9942), (short) (SeedGenerator.seedInt() ^ 0xffffdd20)));
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void setBusy(boolean z) {
        this.reverseTransition = z;
    }

    @Override
    public void setNextEnabled(boolean z) {
        this.nextButton.setEnabled(z);
    }

    @Override
    public void setPinError(LabeledInputLayout labeledInputLayout, boolean z) {
        labeledInputLayout.setHelperVisible(z);
        // With no error, -1 is passed in place of the red error drawable.
        labeledInputLayout.setEditorStyle(z ? R.drawable.error_24_red : -1);
    }

    @Override
    public void submitPin() {
        finishPinEntry();
    }

    // Logs at the given android.util.Log priority under the screen's name.
    private void showPrompt(int priority, String message) {
        // String.valueOf turns a null screenName into the tag "null" instead of failing.
        Log.println(priority, String.valueOf(screenName), message);
    }

    // The last digit is in: the keyboard goes so that the enabled Next button shows.
    private void finishPinEntry() {
        hideKeyboard();
    }

    /**
     * These static accessors let other classes read the private presenter and PIN field.
     */
    public static ActionListener4 getPresenter(PinEntryActivity pinEntryActivity) {
        return pinEntryActivity.presenter;
    }

    public static LabeledInputLayout getPinField(PinEntryActivity pinEntryActivity) {
        return pinEntryActivity.pinField;
    }
}
