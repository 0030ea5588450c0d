/*
 * Key listener that limits an amount field to a fixed set of characters and reports the bound edit
 * text's input type as its own.
 */
package app.ui;

import android.text.method.NumberKeyListener;

public class AmountKeyListener3 extends NumberKeyListener {
   public final GroupRequestSplitTotalFragment inputLimiter;
   public final ClearEditText inputType;

   public AmountKeyListener3(GroupRequestSplitTotalFragment fragment, ClearEditText editText) {
      this.inputLimiter = fragment;
      this.inputType = editText;
   }

   @Override
   protected char[] getAcceptedChars() {
      // The accepted set is rebuilt on every call. Each of the 70 positions decodes the text again
      // and keeps one character per pass.
      char[] chars = new char[70];

      for(int index = 0; index < 70; ++index) {
         chars[index] = StringCipher.decodeValue("", (short) (OffsetProvider.offset() ^ 0x3315)).charAt(index);
      }

      return chars;
   }

   @Override
   public int getInputType() {
      return this.inputType.getInputType();
   }
}
