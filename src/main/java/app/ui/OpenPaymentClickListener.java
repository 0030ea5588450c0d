/*
 * Click handler that opens ItemDetailsActivity from a BuyItSummaryFragment. It builds two string
 * extras whose keys are computed at runtime, copies one value out of the fragment's parameter map,
 * and starts the activity from the fragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class OpenPaymentClickListener implements View.OnClickListener {
   public final BuyItSummaryFragment mFragment;

   public OpenPaymentClickListener(BuyItSummaryFragment fragment) {
      this.mFragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // Both conditions must hold, or the click does nothing and gives the user no feedback.
      if (BuyItSummaryFragment.getCartItem(this.mFragment).isValid() && AppUtils2.isInitialised()) {
         Intent intent = new Intent(this.mFragment.getActivity().getBaseContext(), ItemDetailsActivity.class);

         // decode the obfuscated extra key
         short key = (short)(SeedGenerator.seedInt() ^ 0xffff947d);
         // The array is sized from the source string's length, so the loop writes at most that
         // many code points; count then trims the unused tail when the String is built.
         int[] codePoints = new int["".length()];
         CharReader reader = new CharReader("");
         int count = 0;
         while (reader.hasNext()) {
            int c = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            codePoints[count] = type.decodeChar(key + key + count + type.cipherKey(c));
            count++;
         }
         String extraKey = new String(codePoints, 0, count);

         // decode the obfuscated extra value
         short key1 = (short)(SeedGenerator.seedInt() ^ 0xffff9377);
         short key2 = (short)(SeedGenerator.seedInt() ^ 0xffffcf35);
         int[] valuePoints = new int["".length()];
         CharReader valueReader = new CharReader("");
         int valueCount = 0;
         while (valueReader.hasNext()) {
            int c = valueReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            valuePoints[valueCount] = type.decodeChar(type.cipherKey(c) - (key1 + valueCount) - key2);
            valueCount++;
         }

         intent.putExtra(extraKey, new String(valuePoints, 0, valueCount));
         // toString() is called on the map lookup result, so a missing entry for the computed key
         // throws a NullPointerException before the activity starts.
         String data = BuyItSummaryFragment.paramsOf(this.mFragment)
                 .get(StringDecryptor.decryptOffset("",
                 (short)(RandomSource.nextInt() ^ 0xfffffc91), (short)(RandomSource.nextInt() ^ 0xffffae70))).toString();
         intent.putExtra(StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x5d23),
                 (short)(RandomSource2.nextRandomInt() ^ 0x1b5e)), data);
         this.mFragment.startActivity(intent);
      }

   }
}
