/*
 * Reacts to a choice in the discount type spinner of the line item screen: it stores the new type,
 * resets the discount input and its hint to match, opens or hides the spinner depending on a
 * counter, and finally asks the activity to recalculate.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

public class SpinnerSelectionListener5 implements AdapterView.OnItemSelectedListener
{
  public final CreateLineItemActivity activity;

  public SpinnerSelectionListener5(final CreateLineItemActivity activity) {
    super();
    this.activity = activity;
  }

  public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
    // Only a real change of type resets the input, so reselecting the current type keeps what the
    // user typed.
    if (CreateLineItemActivity.getDiscountType(activity) != position) {
      CreateLineItemActivity.setDiscountType(activity, position);

      // Type 0 clears the field; any other type fills it with preset text and puts the cursor at
      // index 2, so that text must be at least two characters long or setSelection throws.
      if (CreateLineItemActivity.getDiscountType(activity) == 0) {
        CreateLineItemActivity.getDiscountInput(activity).setText("");
      } else {
        CreateLineItemActivity.getDiscountInput(activity).setText(
            StringCipher.decodeWithKeys("", (short) (KeyOrigin.get() ^ 0x1119), (short) (KeyOrigin.get() ^ 0x187e)));
        CreateLineItemActivity.getDiscountInput(activity).setSelection(2);
      }
    }

    // The hint is refreshed on every callback, even when the type did not change; by this point
    // the stored type equals position.
    if (CreateLineItemActivity.getDiscountType(activity) == 0) {
      final EditText input = CreateLineItemActivity.getDiscountInput(activity);
      final short hintKey = (short) (KeyBase.get() ^ 0xffffcc9a);
      final short hintOffset = (short) (KeyBase.get() ^ 0xffff91be);
      final int[] hintCodes = new int["".length()];
      final CodePointReader hintReader = new CodePointReader("");
      int hintLength = 0;
      while (hintReader.hasNext()) {
        final int codePoint = hintReader.next();
        final CharCodec codec = CharCodec.forCodePoint(codePoint);
        hintCodes[hintLength] = codec.fromCode(codec.toCode(codePoint) - (hintKey + hintLength) + hintOffset);
        hintLength++;
      }
      input.setHint(new String(hintCodes, 0, hintLength));
    } else {
      final EditText input = CreateLineItemActivity.getDiscountInput(activity);
      final short hintKey = (short) (KeyRoot.get() ^ 0x7582);
      final short hintOffset = (short) (KeyRoot.get() ^ 0x2293);
      final int[] hintCodes = new int["".length()];
      final CodePointReader hintReader = new CodePointReader("");
      int hintLength = 0;
      while (hintReader.hasNext()) {
        final int codePoint = hintReader.next();
        final CharCodec codec = CharCodec.forCodePoint(codePoint);
        hintCodes[hintLength] = codec.fromCode(hintKey + hintLength + codec.toCode(codePoint) - hintOffset);
        hintLength++;
      }
      input.setHint(new String(hintCodes, 0, hintLength));
    }

    // On the first callback the counter is 0, so it is bumped and the spinner is clicked to open
    // its choices; each later callback hides the spinner instead.
    if (CreateLineItemActivity.getCounter(activity) == 0) {
      CreateLineItemActivity.incrementCounter(activity);
      CreateLineItemActivity.getDiscountSpinner(activity).performClick();
    } else {
      CreateLineItemActivity.getDiscountSpinner(activity).setVisibility(View.GONE);
    }

    // Recalculation runs last, after the type and input have been updated.
    CreateLineItemActivity.triggerRecalculate(activity);
  }

  public void onNothingSelected(final AdapterView<?> parent) {
  }
}
