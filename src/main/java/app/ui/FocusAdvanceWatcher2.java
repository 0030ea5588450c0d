/*
 * Moves focus between the code-entry fields of an EnterCodeActivity as text changes in the second
 * field. Typing into it moves focus to an empty third field and fills that field. Clearing it
 * sends focus back to the first field.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class FocusAdvanceWatcher2 implements TextWatcher {
   public final EnterCodeActivity activity;

   public FocusAdvanceWatcher2(EnterCodeActivity enterCodeActivity) {
      this.activity = enterCodeActivity;
   }

   public void afterTextChanged(Editable editable) {
      // Runs after every edit, but acts only when the second entry has focus and is now blank,
      // which is the case of deleting back to empty.
      if (EnterCodeActivity.getEntryTwo(this.activity).hasFocus() && AppUtils2.isBlank(EnterCodeActivity.getEntryTwo(this.activity).getText().toString())) {
         EnterCodeActivity.getEntryOne(this.activity).requestFocus();
      }
   }

   public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

      }

   public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

      if (EnterCodeActivity.getEntryTwo(this.activity).hasFocus()) {

            // Advances only when the second entry now has text and the third is still empty, so a
            // third field that already has text is neither refocused nor overwritten.
            if (!AppUtils2.isBlank(EnterCodeActivity.getEntryTwo(this.activity).getText().toString())
                    && AppUtils2.isBlank(EnterCodeActivity.getEntryThree(this.activity).getText().toString())) {
                EnterCodeActivity.getEntryThree(this.activity).requestFocus();
                EditText entryThree = EnterCodeActivity.getEntryThree(this.activity);
                // Decode the replacement text for the third entry
                short key = (short) (RandomSource.nextInt() ^ 0xffffffcd);
                short offset = (short) (RandomSource.nextInt() ^ 0xffff819d);
                int[] codes = new int["|".length()];
                CodePointCursor cursor = new CodePointCursor("|");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    GlyphTable glyph = GlyphTable.forCodePoint(codePoint);
                    // Within its GlyphTable, each code point is lowered by key plus its position
                    // and then by offset before the result goes into the third field.
                    codes[count] = glyph.fromValue(glyph.toValue(codePoint) - (key + count) - offset);
                    count++;
                }
                entryThree.setText(new String(codes, 0, count));
            }


      }
   }


}
