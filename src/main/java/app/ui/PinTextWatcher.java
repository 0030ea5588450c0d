/*
 * Watches the six-digit registration code field and moves the screen to its next step. On every
 * change it puts the cursor at the end of the text. At exactly six characters it hides the keypad,
 * shows the button row, and enables and focuses Next. At any other length it disables Next and,
 * when accessibility is on, announces how many digits remain, using separate text when one
 * remains.
 */
package app.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

public class PinTextWatcher implements TextWatcher {

    public final RegistrationCodeActivity outerClass;

    public PinTextWatcher(RegistrationCodeActivity activity) {
        super();
        this.outerClass = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeping the cursor at the end means new digits are always appended, wherever the user
        // tapped.
        Selection.setSelection((Editable) RegistrationCodeActivity.getCodeField(this.outerClass).getText(), RegistrationCodeActivity.getCodeField(this.outerClass).length());
        if (RegistrationCodeActivity.getCodeField(this.outerClass).length() == 6) {
            RegistrationCodeActivity.setKeypadVisibility(this.outerClass, false);
            RegistrationCodeActivity.getButtonLayout(this.outerClass).setVisibility(View.VISIBLE);
            RegistrationCodeActivity.getNextButton(this.outerClass).setEnabled(true);
            RegistrationCodeActivity.getNextButton(this.outerClass).requestFocus();
            // Returning here skips both the announcement and the disabling of Next below.
            return;
        }
        if (RegistrationCodeActivity.getAppSession(this.outerClass).isAccessibilityEnabled()) {
            // Example: with five digits typed, 6 - 5 = 1 picks the singular text; with two typed,
            // 4 is announced with the other text.
            if (6 - RegistrationCodeActivity.getCodeField(this.outerClass).length() == 1) {
                AccessibilityHelper.announce(this.outerClass, (6 - RegistrationCodeActivity.getCodeField(this.outerClass).length()) + StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x3319)));
            } else {
                AccessibilityHelper.announce(this.outerClass, (6 - RegistrationCodeActivity.getCodeField(this.outerClass).length()) + StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffc0e9)));
            }
        }
        // Any length other than six, including one digit deleted from six, disables Next again.
        RegistrationCodeActivity.getNextButton(this.outerClass).setEnabled(false);
    }
}
