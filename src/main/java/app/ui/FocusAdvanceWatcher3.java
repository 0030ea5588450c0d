/*
 * Moves focus between the digit boxes of EnterCodeActivity as the third box changes. Once the
 * third box holds text, focus goes forward to a still-blank fourth box, and that box's text is
 * set. Once the third box is emptied while focused, focus goes back to the second box.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class FocusAdvanceWatcher3 implements TextWatcher {

    public final EnterCodeActivity owner;

    public FocusAdvanceWatcher3(EnterCodeActivity activity) {
        owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Advances only while the third box is focused, is not blank, and the fourth box is still
        // blank, so a fourth digit that is already entered is never overwritten.
        if (EnterCodeActivity.getEntryThree(owner).hasFocus() && !AppUtils2.isBlank(EnterCodeActivity.getEntryThree(owner).getText().toString())
                && AppUtils2.isBlank(EnterCodeActivity.getEntryFour(owner).getText().toString())) {
            EnterCodeActivity.getEntryFour(owner).requestFocus();
            EnterCodeActivity.getEntryFour(owner).setText(StringDecryptor.decryptRolling("",
                    (short) (SeedGenerator.seedInt() ^ 0xfffff37f), (short) (SeedGenerator.seedInt() ^ 0xffff81c8)));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (EnterCodeActivity.getEntryThree(owner).hasFocus() && AppUtils2.isBlank(EnterCodeActivity.getEntryThree(owner).getText().toString())) {
            EnterCodeActivity.getEntryTwo(owner).requestFocus();
        }
    }
}
