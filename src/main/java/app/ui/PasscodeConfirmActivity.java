/*
 * Second step of setting a five-digit passcode. The digits entered so far live in the inherited
 * buffer; onAfterBind fills one pip per digit. At the fifth digit it disables the keypad and
 * compares the entry with a char array from the launching intent. A match starts a DecryptTask
 * behind a spinner, and its result toasts and navigates; a mismatch shows a dialog. setupContent
 * removes the last digit. Entered and intent-supplied characters are wiped after comparison, and
 * the buffer is reset on stop and resume.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.util.Arrays;

public class PasscodeConfirmActivity extends KeypadActivity {

    /**
     * Five pips mirror the buffer length: pip n becomes filled when the nth digit is added and
     * empty when it is removed. They are null until findButtons runs.
     */
    private ImageView pipOne = null;
    private ImageView pipTwo = null;
    private ImageView pipThree = null;
    private ImageView pipFour = null;
    private ImageView pipFive = null;
    /**
     * Container that is hidden and shown together with the keypad buttons.
     */
    private LinearLayout linearLayout;
    /**
     * Set true by setupContent and reset to false in onResume and when verification starts.
     */
    private boolean passcodeEntered = false;
    private ScrollView scrollView;
    private TextView infoText;
    /**
     * Toast text for a successful verification or status, decoded once when the instance is
     * created.
     */
    private String successMessage = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt()
            ^ 0xffffa29b), (short) (RandomSource.nextInt() ^ 0xffffe50d));
    private String errorMessage;
    /**
     * Kept so onDestroy can cancel a verification that is still in progress.
     */
    private DecryptTask verifyTask;

    public PasscodeConfirmActivity() {
        // Builds errorMessage with the per-character decode loop also used elsewhere in this
        // class; here salt, position and key are all added to each code's key value.
        short salt = (short) (RandomSource2.nextRandomInt() ^ 31717);
        short key = (short) (RandomSource2.nextRandomInt() ^ 32207);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[index] = type.decodeChar(salt + index + type.cipherKey(codePoint) + key);
            index++;
        }
        this.errorMessage = new String(codes, 0, index);
    }

    @Override
    protected void bindClicks() {
        super.bindClicks();
    }

    @Override
    protected void bindTouch() {
        super.bindTouch();
    }

    @Override
    protected void onStop() {
        // Runs on every stop, so a partly typed passcode is passed to clearBuffer before the
        // activity leaves view.
        FormatUtils.clearBuffer(buffer);
        super.onStop();
    }

    @Override
    protected void findButtons() {
        // The superclass lookups run first so the inherited keypad buttons exist. These views must
        // be found before onCreated, onAfterBind or the keypad toggles use them, or those calls
        // throw NullPointerException.
        super.findButtons();
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        pipOne = (ImageView) findViewById(R.id.Passcode1);
        pipTwo = (ImageView) findViewById(R.id.Passcode2);
        pipThree = (ImageView) findViewById(R.id.Passcode3);
        pipFour = (ImageView) findViewById(R.id.Passcode4);
        pipFive = (ImageView) findViewById(R.id.Passcode5);
        scrollView = (ScrollView) findViewById(R.id.ScrollView);
        infoText = (TextView) findViewById(R.id.tvPasscodeInfo);
    }

    @Override
    protected void onCreated() {
        // clearBuffer followed by delete(0, length) guarantees an empty buffer whatever
        // clearBuffer leaves behind. All five pips are then shown empty.
        FormatUtils.clearBuffer(buffer);
        buffer.delete(0, buffer.length());
        pipOne.setImageResource(R.drawable.passcode_white_pip_empty);
        pipTwo.setImageResource(R.drawable.passcode_white_pip_empty);
        pipThree.setImageResource(R.drawable.passcode_white_pip_empty);
        pipFour.setImageResource(R.drawable.passcode_white_pip_empty);
        pipFive.setImageResource(R.drawable.passcode_white_pip_empty);
    }

    @Override
    protected void onAfterBind() {
        // The buffer length picks the one pip to fill. For example, length 3 fills pipThree only;
        // the lower pips keep the state earlier calls gave them. An empty or null buffer changes
        // nothing.
        if (buffer != null && buffer.length() > 0) {
            int length = buffer.length();
            if (length != 1) {
                if (length != 2) {
                    if (length != 3) {
                        if (length != 4) {
                            if (length == 5) {
                                pipFive.setImageResource(R.drawable.passcode_white_pip_filled);
                                // Input is switched off before comparing, so no further digit can
                                // be appended while the check and verification run.
                                this.disableKeypad();
                                // firstEntry is the char array extra that the typed passcode must
                                // equal.
                                char[] firstEntry = this.getIntent().getCharArrayExtra(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 15748)));
                                char[] realPasscode = this.getIntent().getCharArrayExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff97c9)));
                                // Copies the buffer into a char array so it can be compared with
                                // Arrays.equals and then zeroed. A null firstEntry makes the
                                // comparison false and leads to the mismatch dialog.
                                char[] builtPasscode = new char[this.buffer.length()];
                                this.buffer.getChars(0, this.buffer.length(), builtPasscode, 0);
                                if (Arrays.equals(builtPasscode, firstEntry)) {
                                    this.onPasscodeVerified();
                                } else {
                                    this.showMismatchDialog();
                                }
                                // The arrays are cleared after either outcome, not only on a
                                // match.
                                FormatUtils.clearChars(builtPasscode);
                                FormatUtils.clearChars(firstEntry);
                                FormatUtils.clearChars(realPasscode);
                            }
                        } else {
                            pipFour.setImageResource(R.drawable.passcode_white_pip_filled);
                        }
                    } else {
                        pipThree.setImageResource(R.drawable.passcode_white_pip_filled);
                    }
                } else {
                    pipTwo.setImageResource(R.drawable.passcode_white_pip_filled);
                }
            } else {
                pipOne.setImageResource(R.drawable.passcode_white_pip_filled);
            }
        }
    }

    @Override
    protected void setupContent() {
        // Removes the last digit. The pip at the current length is emptied before the character is
        // deleted; for example, length 4 empties pipFour and leaves 3 digits. An empty buffer
        // resets the whole entry instead.
        if (buffer != null && buffer.length() > 0) {
            int length = buffer.length();
            passcodeEntered = true;
            if (1 != 0) {
                if (length != 1) {
                    if (length != 2) {
                        if (length != 3) {
                            if (length != 4) {
                                if (length == 5) {
                                    pipFive.setImageResource(R.drawable.passcode_white_pip_empty);
                                }
                            } else {
                                pipFour.setImageResource(R.drawable.passcode_white_pip_empty);
                            }
                        } else {
                            pipThree.setImageResource(R.drawable.passcode_white_pip_empty);
                        }
                    } else {
                        pipTwo.setImageResource(R.drawable.passcode_white_pip_empty);
                    }
                } else {
                    pipOne.setImageResource(R.drawable.passcode_white_pip_empty);
                }
            }
            buffer.deleteCharAt(buffer.length() - 1);
        } else {
            onCreated();
        }
    }

    /**
     * An exception while setting up or starting the task is reported through LogUtil and shown as
     * the error toast.
     */
    private void onPasscodeVerified() {
        try {
            passcodeEntered = false;
            hideKeys();
        }
        catch(Exception e){
            LogUtil.reportException(e);
            Toast.makeText(this.context, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reverses disableKeypad: shows the layout and re-enables all ten digits, backspace and help.
     */
    private void enableKeypad() {
        linearLayout.setVisibility(View.VISIBLE);
        button0.setEnabled(true);
        button1.setEnabled(true);
        button2.setEnabled(true);
        button3.setEnabled(true);
        button4.setEnabled(true);
        button5.setEnabled(true);
        button6.setEnabled(true);
        button7.setEnabled(true);
        button8.setEnabled(true);
        button9.setEnabled(true);
        backspaceImageButton.setEnabled(true);
        helpButton.setEnabled(true);
    }

    /**
     * Hides the layout and disables every keypad control, so the buffer cannot change during
     * verification.
     */
    private void disableKeypad() {
        linearLayout.setVisibility(View.GONE);
        button0.setEnabled(false);
        button1.setEnabled(false);
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);
        button5.setEnabled(false);
        button6.setEnabled(false);
        button7.setEnabled(false);
        button8.setEnabled(false);
        button9.setEnabled(false);
        backspaceImageButton.setEnabled(false);
        helpButton.setEnabled(false);
    }

    private void hideKeys() {
        // The spinner opens before the task is created; only the success branch of the callback
        // dismisses it.
        this.showSpinnerDialog("", StringDecryptor.decryptFlip("", (short) (SeedGenerator2.nextInt() ^ 29156), (short) (SeedGenerator2.nextInt() ^ 11055)), false);
        // Callback outcome: success toasts successMessage, resets ActionDispatcher2, dismisses the
        // spinner and navigates to one decoded destination. Failure toasts errorMessage, resets
        // ActionDispatcher2 and navigates to another decoded destination.
        this.verifyTask = new DecryptTask(success -> {
            if (success) {
                Toast.makeText(this.context, successMessage, Toast.LENGTH_LONG).show();
                ActionDispatcher2.reset();
                dismissDialog();
                short salt = (short) (RandomSource.nextInt() ^ 0xffffe63a);
                short key = (short) (RandomSource.nextInt() ^ 0xffffc06e);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    codes[index] = type.decodeChar(salt + index + type.cipherKey(codePoint) - key);
                    index++;
                }
                navigateTo(new String(codes, 0, index));
            } else {
                Toast.makeText(this.context, errorMessage, Toast.LENGTH_LONG).show();
                ActionDispatcher2.reset();
                navigateTo(StringDecryptor.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x3b6f)));
            }
        }, this, this.params, this.buffer);
        // The task takes no execute arguments; its inputs (params and the entered buffer) come
        // through its constructor.
        this.verifyTask.execute(new String[0]);
    }

    private void showMismatchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.SetPasscode);
        builder.setMessage(R.string.PasscodeDidNotMatch);
        builder.setCancelable(false);
        builder.setIcon(this.getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        // Storing the dialog in the inherited field lets onDestroy dismiss it. Its OK button is
        // handled by DialogClickListener21, and setCancelable(false) forces the user to press it.
        this.dialog = builder.setPositiveButton(this.getString(R.string.Ok), new DialogClickListener21(this)).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set and the stub inflated before findButtons looks
        // views up, and lookups must precede the bind calls.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.set_confirm_change_passcode_layout);
        this.inflateStub();
        this.findButtons();
        this.bindClicks();
        this.bindTouch();
    }

    @Override
    public void onStatus(String action, ResultWrapper response) {
        // Treats a status response as success: toasts successMessage, resets ActionDispatcher2 and
        // navigates to a decoded destination.
        super.onStatus(action, response);
        Toast.makeText(this.context, this.successMessage, Toast.LENGTH_SHORT).show();
        ActionDispatcher2.reset();
        short salt = (short) (RandomSource2.nextRandomInt() ^ 31471);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[index] = type.decodeChar(type.cipherKey(codePoint) - (salt + salt + index));
            index++;
        }
        this.navigateTo(new String(codes, 0, index));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown, and any verification task still referenced is
        // cancelled after it.
        this.dismissDialog();
        super.onDestroy();
        if (this.verifyTask != null) {
            this.verifyTask.cancel(true);
        }
    }

    @Override
    public void onMessage(String action, String errorString, ResultWrapper response) {
        this.dismissDialog();
        // Shows the response footer, or the headline when the footer is null, together with the
        // secondary text.
        this.showErrorDialog(response != null, response.getFooter() != null ? response.getFooter() : response.getHeadline(), response.getSecondary());
    }

    @Override
    protected void onReady() {
        // Opens ResetHelpActivity with a boolean extra set to true, leaving this screen in place.
        Intent intent = new Intent(this, ResetHelpActivity.class);
        intent.putExtra(StringDecryptor.decryptAdd("", (short) (SeedGenerator2.nextInt() ^ 23814)), true);
        this.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Each return to the screen starts a fresh entry: the flag is cleared, the buffer and pips
        // are reset, and the keypad is re-enabled after any earlier disable at five digits.
        super.onResume();
        this.passcodeEntered = false;
        this.onCreated();
        this.enableKeypad();
    }

    /**
     * Starts target with every given flag added. The char array extra is attached only when it is
     * non-empty. This activity then finishes, so it does not stay underneath the new one.
     */
    private void startWithFlags(Class<?> target, int[] flags, String extraKey, char[] extraValue) {
        Intent intent = new Intent(this, target);
        if (flags != null && flags.length > 0) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        if (extraValue != null && extraValue.length > 0) {
            intent.putExtra(extraKey, extraValue);
        }
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Static route by which other classes reach the private startWithFlags on a given instance.
     */
    public static void launchActivity(PasscodeConfirmActivity activity, Class target, int[] flags, String extraKey, char[] extraValue) {
        activity.startWithFlags(target, flags, extraKey, extraValue);
    }

    /**
     * Keeps only the low 8 bits of each char. For example, 'A' (65) becomes 65, but U+0141 (321)
     * also becomes 65, because 321 & 0xFF is 65. A null array throws NullPointerException.
     */
    public static byte[] toBytes(char[] chars) {
        int length = chars.length;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) chars[i];
        }
        return bytes;
    }

}
