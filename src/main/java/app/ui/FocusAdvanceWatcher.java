/*
 * Moves focus among the owning activity's entry fields around the fourth one. Clearing the fourth
 * while it is focused sends focus back to the third. Filling it while the fifth is still blank
 * moves focus to the fifth and replaces the fifth's text with a string built in place.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class FocusAdvanceWatcher
implements TextWatcher {
    /**
     * Activity whose fields are reached through its static getEntryThree, getEntryFour and
     * getEntryFive accessors.
     */
    public final EnterCodeActivity owner;

    public FocusAdvanceWatcher(EnterCodeActivity enterCodeActivity) {
        this.owner = enterCodeActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after the edit is in place, so deleting the last character leaves the field blank
        // and triggers the backward move.
        if (EnterCodeActivity.getEntryFour(this.owner).hasFocus() && AppUtils2.isBlank(EnterCodeActivity.getEntryFour(this.owner).getText().toString())) {
            EnterCodeActivity.getEntryThree(this.owner).requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // All three checks must pass; if the fifth field already holds text, nothing happens and
        // focus stays on the fourth.
        if (EnterCodeActivity.getEntryFour(this.owner).hasFocus() && !AppUtils2.isBlank(EnterCodeActivity.getEntryFour(this.owner).getText().toString()) && AppUtils2.isBlank(EnterCodeActivity.getEntryFive(this.owner).getText().toString())) {
            EnterCodeActivity.getEntryFive(this.owner).requestFocus();
            EditText editText = EnterCodeActivity.getEntryFive(this.owner);
            short s = (short) (RandomSource.nextInt() ^ 0xFFFFB8C1);
            short s2 = (short) (RandomSource.nextInt() ^ 0xFFFFF269);
            int[] nArray = new int["".length()];
            CharReader charReader = new CharReader("");
            int n4 = 0;
            while (charReader.hasNext()) {
                int n5 = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n5);
                nArray[n4] = codeUnitType.decodeChar(codeUnitType.cipherKey(n5) - (s + n4) + s2);
                ++n4;
            }
            editText.setText(new String(nArray, 0, n4));
        }
    }
}
