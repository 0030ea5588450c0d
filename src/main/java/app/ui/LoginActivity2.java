/*
 * Runs the choose-a-passcode screen. Five non-focusable fields serve as digit indicators, a
 * numeric keypad feeds the entry, and a PinEntryView presenter decides what each step means. The
 * digits live in one StringBuffer: appendHeader, appendBody and appendFooter replace it with the
 * buffer handed to them, while setVolume and pause edit it in place. Filling the fifth indicator
 * hands the buffer to the presenter, and appendLog forwards the finished passcode as a char array
 * to PasscodeConfirmActivity. onPrepared must run before any indicator update, because the fields
 * are null until it looks them up.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

public class LoginActivity2 extends BaseTransitionActivity implements MediaController2, StringBuilderSink {
    private PinEntryView presenter;
    private PinPadView keyboard;
    /**
     * Once a callback swaps in the presenter's buffer, edits made here change that same object.
     */
    private StringBuffer newText = new StringBuffer();
    private EditText entryRow1 = null;
    private EditText entryRow2 = null;
    private EditText entryRow3 = null;
    private EditText entryRow4 = null;
    private EditText entryRow5 = null;

    private void setupToolbar() {
        attachToolbar(findViewById(R.id.set_passcode_screen_toolbar));
    }

    @Override
    public void setDigitBackground(int digit) {
        // Each filled position is announced for accessibility before its indicator changes.
        ViewUtils.announce(this, getString(R.string.setPasscodeDigitDescription, "" + digit));
        // Positions 1 to 4 only recolour their indicator. Position 5 also refreshes its drawable
        // and hands the whole buffer to showPin. Any other value is only announced.
        switch (digit) {
            case 1:
                this.entryRow1.setBackgroundResource(R.drawable.solid_blue);
                return;
            case 2:
                this.entryRow2.setBackgroundResource(R.drawable.solid_light_green);
                return;
            case 3:
                this.entryRow3.setBackgroundResource(R.drawable.solid_yellow);
                return;
            case 4:
                this.entryRow4.setBackgroundResource(R.drawable.solid_dark_blue);
                return;
            case 5:
                this.entryRow5.setBackgroundResource(R.drawable.solid_red);
                this.entryRow5.refreshDrawableState();
                this.presenter.showPin(this.newText);
                return;
            default:
                return;
        }
    }

    @Override
    public void appendHeader(StringBuffer text) {
        // Adopts the given buffer as the current entry before telling the presenter to hide
        // progress.
        this.newText = text;
        this.presenter.hideProgress();
    }

    @Override
    public void appendBody(StringBuffer text) {
        this.newText = text;
        this.presenter.showMessage(text);
    }

    @Override
    public void onPrepared() {
        setupToolbar();
        attachScrollView((ScrollView) findViewById(R.id.passcode_entry_scrollview));
        this.entryRow1 = findViewById(R.id.Passcode1);
        this.entryRow2 = findViewById(R.id.Passcode2);
        this.entryRow3 = findViewById(R.id.Passcode3);
        this.entryRow4 = findViewById(R.id.Passcode4);
        this.entryRow5 = findViewById(R.id.Passcode5);
        // The indicators cannot take focus, so the user cannot type into them; digits arrive only
        // from the keypad.
        this.entryRow1.setFocusable(false);
        this.entryRow2.setFocusable(false);
        this.entryRow3.setFocusable(false);
        this.entryRow4.setFocusable(false);
        this.entryRow5.setFocusable(false);
        PinPadView pinPad = findViewById(R.id.pcNumericKeyboard);
        this.keyboard = pinPad;
        // The keypad gets a click listener built around this activity.
        pinPad.setKeyClickListener(pinPad.createKeyClickListener(this));
        // The keypad's submit key is labelled Reset.
        this.keyboard.setSubmitText(getString(R.string.Reset));
        ViewUtils.describeTextView(
                findViewById(R.id.tv_choose_a_passcode_title));
    }

    @Override
    public void appendFooter(StringBuffer value) {
        this.newText = value;
        this.presenter.showError(value);
    }

    @Override
    public void onFinished() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.BannedPasscode));
        builder.setMessage(getResources().getString(R.string.PasscodeSimple));
        builder.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        builder.setCancelable(false);
        // setCancelable(false) stops the back key from dismissing the dialog. Its OK button runs
        // pause, which wipes the entry and the indicators.
        super.dialog = builder.setPositiveButton(getResources().getString(R.string.Ok), (dialog, which) -> pause()).show();
    }

    @Override
    public void setMuted(boolean reverse) {
        // The flag is read by onResume for setBiometricEnabled, reset on back press, and set to
        // true by appendLog.
        this.reverseTransition = reverse;
    }

    @Override
    public void setVolume(int buffer) {
        // Deleting position n announces it, then returns that indicator to a hollow outline with a
        // transparent fill.
        ViewUtils.announce(this, getString(R.string.deletePasscodeDescription, "" + buffer));
        switch (buffer) {
            case 1:
                this.entryRow1.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                this.entryRow1.setBackground(getResources().getDrawable(
                        R.drawable.hollow_blue));
                break;
            case 2:
                this.entryRow2.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                this.entryRow2.setBackground(getResources().getDrawable(
                        R.drawable.hollow_light_green));
                break;
            case 3:
                this.entryRow3.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                this.entryRow3.setBackground(getResources().getDrawable(
                        R.drawable.hollow_yellow));
                break;
            case 4:
                this.entryRow4.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                this.entryRow4.setBackground(getResources().getDrawable(
                        R.drawable.hollow_dark_blue));
                break;
            case 5:
                this.entryRow5.setBackgroundColor(getResources().getColor(
                        R.color.transparent));
                this.entryRow5.setBackground(getResources().getDrawable(
                        R.drawable.hollow_red));
                break;
        }
        StringBuffer stringBuffer = this.newText;
        // Removes the last buffered digit; the buffer must not be empty here, since
        // deleteCharAt(-1) throws.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
    }

    @Override
    public void pause() {
        // The buffer goes through FormatUtils.clearBuffer, is then cut to length 0, and all five
        // indicators return to hollow, from last to first.
        FormatUtils.clearBuffer(this.newText);
        StringBuffer stringBuffer = this.newText;
        stringBuffer.delete(0, stringBuffer.length());
        this.entryRow5.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.entryRow5.setBackground(getResources().getDrawable(R.drawable.hollow_red));
        this.entryRow4.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.entryRow4.setBackground(getResources().getDrawable(
                R.drawable.hollow_dark_blue));
        this.entryRow3.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.entryRow3.setBackground(getResources().getDrawable(R.drawable.hollow_yellow));
        this.entryRow2.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.entryRow2.setBackground(getResources().getDrawable(R.drawable.hollow_light_green));
        this.entryRow1.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.entryRow1.setBackground(getResources().getDrawable(
                R.drawable.hollow_blue));
    }

    @Override
    public void showBackIndicator() {
        super.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is cleared after the back navigation, so the next onResume reports false.
        this.reverseTransition = false;
        this.presenter.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_passcode);
        new InputFilter2(null, this, super.useAlternateTransition);
        // With accessibility on, the screen description is read after 2 seconds and the keypad
        // takes focus after 5 seconds.
        if (this.viewState.isAccessibilityEnabled()) {
            Handler handler = new Handler();
            Handler handler2 = new Handler();
            handler.postDelayed(() -> ViewUtils.announce(this, getString(R.string.setPasscodeDescription)), 2000L);
            handler2.postDelayed(() -> this.keyboard.requestFocus(), 5000L);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu selection wipes the partial passcode first.
        pause();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Help, about and logout are hidden on this screen.
        menu.findItem(R.id.menuHelp).setVisible(false);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.setBiometricEnabled(this.reverseTransition);
        // Clearing on resume means a half-typed passcode does not survive leaving and returning to
        // the screen.
        pause();
    }

    @Override
    public void appendLog(StringBuffer buffer) {
        // Sets the flag before moving on, so the next resume passes true to the presenter.
        setMuted(true);
        // The digits are copied into a char array, the form the confirmation screen receives under
        // the passcode key.
        char[] passcchr = new char[buffer.length()];
        buffer.getChars(0, buffer.length(), passcchr, 0);
        Intent intent = new Intent(this, PasscodeConfirmActivity.class);
        Intent fIntent = getIntent();
        // decode obfuscated string
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6b47);
        short key1 = (short) (SeedGenerator2.nextInt() ^ 0x3857);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            codePoints[index] = table.charAt(key + index + table.indexOf(codePoint) - key1);
            index++;
        }
        String extraKey = new String(codePoints, 0, index);
        // One extra from the incoming intent is passed through unchanged under the same built key.
        intent.putExtra(extraKey, fIntent.getSerializableExtra(extraKey));
        intent.putExtra(getString(R.string.passcode), passcchr);
        startActivity(intent);
        // The local copy is overwritten only after startActivity has been given the intent.
        FormatUtils.clearChars(passcchr);
    }

    @Override
    public void setRange(int min, int max) {
        // Delegates to the base class registration position update.
        updateRegistrationPosition(min, max);
    }

    @Override
    public void setPresenter(PinEntryView presenter) {
        this.presenter = presenter;
        // Setting the presenter also starts it at once.
        presenter.start();
    }
}
