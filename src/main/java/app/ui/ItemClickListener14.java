/*
 * Handles taps on the rows of BasketSummaryActivity. It checks whether row i is valid, builds
 * three extra keys and one shared source value, and starts BuyItLandingActivity for a result with
 * request code 149. Both branches put the same source and position extras. They differ only in the
 * value stored under the mode key.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener14 implements AdapterView.OnItemClickListener {
  public final BasketSummaryActivity activity;

  public ItemClickListener14(BasketSummaryActivity basketSummaryActivity) {
    this.activity = basketSummaryActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    // Every tap clears the static BasketFragment.debugFlag.
    if (BasketFragment.debugFlag) {
      BasketFragment.debugFlag = false;
    }



    // The row at i must exist and be a Validatable2, or the cast or get throws before any intent
    // is built.
    boolean valid = ((Validatable2) BasketSummaryActivity.getRows(this.activity).get(i)).isValid();
    String positionKey = StringDecryptor.decryptAndOr("", (short) (KeyProvider3.nextInt() ^ 0x4E28));
    short modeSeed = (short) (KeyProvider3.nextInt() ^ 0x6990);
    short modeOffset = (short) (KeyProvider3.nextInt() ^ 0x3F22);
    int[] modeChars = new int["".length()];
    CodePointReader modeReader = new CodePointReader("");
    int modeLength = 0;
    while (modeReader.hasNext()) {
      int codePoint = modeReader.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      // The mode key subtracts modeSeed plus the position, then subtracts modeOffset.
      modeChars[modeLength] = shifter.fromValue(shifter.toValue(codePoint) - (modeSeed + modeLength) - modeOffset);
      modeLength++;
    }
    String modeKey = new String(modeChars, 0, modeLength);
    String sourceValue = StringDecryptor.decryptEqual("", (short)(SeedGenerator.seedInt()^0xFFFFE1A9), (short)(SeedGenerator.seedInt()^0xFFFFBD71));
    short sourceSeed = (short) (KeyProvider3.nextInt() ^ 0x1C14);
    short sourceOffset = (short) (KeyProvider3.nextInt() ^ 0x28F4);
    int[] sourceChars = new int["".length()];
    CodePointReader sourceReader = new CodePointReader("");
    int sourceLength = 0;
    while (sourceReader.hasNext()) {
      int codePoint = sourceReader.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      // The source key adds sourceOffset after subtracting sourceSeed plus the position.
      sourceChars[sourceLength] = shifter.fromValue(shifter.toValue(codePoint) - (sourceSeed + sourceLength) + sourceOffset);
      sourceLength++;
    }
    String sourceKey = new String(sourceChars, 0, sourceLength);




    // Invalid rows get a mode value from decryptRange, while valid rows get one from the inline
    // loop below.
    if (!valid) {
      Intent intent = new Intent(this.activity, BuyItLandingActivity.class);
      intent.putExtra(sourceKey, sourceValue);

      intent.putExtra(modeKey, StringDecryptor.decryptRange("", (short) (RandomSource.nextInt() ^ 0xFFFF87DA), (short) (RandomSource.nextInt() ^ 0xFFFFDEE5)));

      intent.putExtra(positionKey, i);
      // Both branches use request code 149, so the activity receives the same code whichever
      // branch ran.
      this.activity.startActivityForResult(intent, 149);
    } else {
      Intent intent = new Intent(this.activity, BuyItLandingActivity.class);

      intent.putExtra(sourceKey, sourceValue);

      short modeValueSeed = (short) (RandomSource2.nextRandomInt() ^ 0x4A4);
      int[] modeValueChars = new int["".length()];
      CodePointReader modeValueReader = new CodePointReader("");
      int modeValueLength = 0;
      while (modeValueReader.hasNext()) {
        int codePoint = modeValueReader.next();
        CharShifter shifter = CharShifter.forCodePoint(codePoint);
        // This loop has no offset: the seed is subtracted three times, along with the position.
        modeValueChars[modeValueLength] = shifter.fromValue(shifter.toValue(codePoint) - (modeValueSeed + modeValueSeed + modeValueSeed + modeValueLength));
        modeValueLength++;
      }
      intent.putExtra(modeKey, new String(modeValueChars, 0, modeValueLength));


      // The tapped position goes with the intent, so the result can be matched to its row.
      intent.putExtra(positionKey, i);
      this.activity.startActivityForResult(intent, 149);
    }


  }
}
