/*
 * Keeps focus moving between EnterCodeActivity's code entry fields while the fifth field has
 * focus. When text appears in the fifth field, focus moves to the sixth field if that field is
 * empty. When the fifth field becomes blank, focus goes back to the fourth. All field access goes
 * through the activity's static getters.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class ChainedTextWatcher implements TextWatcher {

    public final EnterCodeActivity owner;

    public ChainedTextWatcher(EnterCodeActivity activityRef)
    {
        this.owner = activityRef;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after the edit, so deleting the fifth field's character hands focus back to the
        // fourth field.
        if (EnterCodeActivity.getEntryFive(this.owner).hasFocus() && AppUtils2.isBlank(EnterCodeActivity.getEntryFive(this.owner).getText().toString())) {
            EnterCodeActivity.getEntryFour(this.owner).requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (EnterCodeActivity.getEntryFive(this.owner).hasFocus() && !AppUtils2.isBlank(EnterCodeActivity.getEntryFive(this.owner).getText().toString())) {
            // Moves only to an empty sixth field, so text already entered there is not replaced.
            if (AppUtils2.isBlank(EnterCodeActivity.getEntrySix(this.owner).getText().toString())) {
                EnterCodeActivity.getEntrySix(this.owner).requestFocus();
                EditText nextEntry = EnterCodeActivity.getEntrySix(this.owner);
                // The text put into the sixth field is built by the loop below. Each code unit is
                // offset by key plus its position, minus key2.
                short key = (short)(RandomSource2.nextRandomInt() ^ 0x36f6);
                short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x3620);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int idx = 0;
                while (reader.hasNext()) {
                    int cp = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(cp);
                    chars[idx] = type.decodeChar(key + idx + type.cipherKey(cp) - key2);
                    idx++;
                }
                String newText = new String(chars, 0, idx);
                nextEntry.setText(newText);
            }
        }
    }
}
