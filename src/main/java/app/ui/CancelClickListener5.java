/*
 * Handles a click by finishing the EffectPreviewActivity as cancelled, returning an intent that
 * holds the int 2220 under an extra name built at run time.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class CancelClickListener5 implements View.OnClickListener {
   public final EffectPreviewActivity activity;

   public CancelClickListener5(EffectPreviewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      Intent intent = new Intent();
      short key = (short)(SeedGenerator.seedInt() ^ -21628);
      short offset = (short)(SeedGenerator.seedInt() ^ -7618);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");

      // decode the name of the result extra
      int index;
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.nextChar();
         CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
         codes[index] = type.decodeChar(key + index + type.cipherKey(codePoint) + offset);
      }

      intent.putExtra(new String(codes, 0, index), 2220);
      // The result is set before finish so the caller receives RESULT_CANCELED together with the
      // extra.
      this.activity.setResult(Activity.RESULT_CANCELED, intent);
      this.activity.finish();
   }
}
