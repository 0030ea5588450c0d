/*
 * Input filter that keeps typed or pasted text only when every inserted character is a digit.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class DigitsOnlyInputFilter implements InputFilter {
   public final ConfirmTopUpActivity formatter;

   public DigitsOnlyInputFilter(ConfirmTopUpActivity formatter) {
      this.formatter = formatter;
   }

   @Override
   public CharSequence filter(CharSequence value, int start, int end, Spanned dest, int dstart, int dend) {
      // Returning null keeps the insertion as is, while one non-digit replaces the whole inserted
      // range with empty text; for example, '12a' inserts nothing.
      do {
         if (start >= end) {
            return null;
         }
      } while(Character.isDigit(value.charAt(start++)));

      return "";
   }
}
