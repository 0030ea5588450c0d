/*
 * Keeps a QuantityStepper's buttons, text size, listener and accessibility text in step with edits
 * to its input field. Before a change it stores the old text. On each change it sets a content
 * description from the formatted amount. After the change it enables or disables the plus and
 * minus buttons against the stepper's maximum and minimum, then notifies the change listener and
 * announces the value.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;

public class AmountTextWatcher5 implements TextWatcher {

	public final QuantityStepper owner;
	/**
	 * One-element arrays let these final fields hold changing text: textHolder keeps the text
	 * after an edit, addedtextHolder the text before it.
	 */
	public final String[] textHolder = new String[]{""};
	public final String[] addedtextHolder = new String[]{""};


	private AmountTextWatcher5(QuantityStepper owner) {
		this.owner = owner;
	}


	/**
	 * The delegate argument is ignored; only the stepper is kept.
	 */
	public AmountTextWatcher5(QuantityStepper quantityStepper, TextAccessibilityDelegate textAccessibilityDelegate) {
		this(quantityStepper);
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// An edit that counts as a change switches the stepper to inactive before anything else is
		// checked.
		if (owner.hasChanged()) {
			QuantityStepper.setActive(owner, false);
		}

		this.textHolder[0] = QuantityStepper.getInput(owner).getText().toString();
		// Invalid input only replaces the stored copy with a decoded fallback; the field's own
		// text is not changed.
		if (!QuantityStepper.isValidAmount(this.textHolder[0])) {
			short shift = (short) (SeedSource.get() ^ 0x464e);
			short offset = (short) (SeedSource.get() ^ 0x57f3);
			// decode the fallback amount
			int[] codes = new int[".".length()];
			CodePointReader reader = new CodePointReader(".");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of(codePoint);
				codes[length] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (shift + length) + offset);
				length++;
			}
			this.textHolder[0] = new String(codes, 0, length);
		}
		// A maximum of zero turns the upper-limit check off; compareTo ignores scale, so 0.00 also
		// counts as zero.
		if (QuantityStepper.getMaximumOf(owner).compareTo(BigDecimal.valueOf(0.0)) != 0) {
			// Plus is disabled once the trimmed amount reaches or passes the maximum, e.g. 10
			// against a maximum of 10; otherwise it is re-enabled only if it is currently
			// disabled.
			if (QuantityStepper.isValidAmount(QuantityStepper.getInput(owner).getText().toString().trim()) && new BigDecimal(QuantityStepper.getInput(owner).getText().toString().trim()).compareTo(QuantityStepper.getMaximumOf(owner)) >= 0) {
				owner.setPlusEnabled(false);
			} else {
				if (!QuantityStepper.getPlusButton(owner).isEnabled()) {
					owner.setPlusEnabled(true);
				}
			}
		}
		// Minus is disabled for invalid text or an amount exactly equal to the minimum, where 1.0
		// and 1 both match a minimum of 1.
		if (!QuantityStepper.isValidAmount(QuantityStepper.getInput(owner).getText().toString().trim())) {
			owner.setMinusEnabled(false);
		} else if (new BigDecimal(QuantityStepper.getInput(owner).getText().toString().trim()).compareTo(QuantityStepper.getMinimum(owner)) == 0) {
			owner.setMinusEnabled(false);
		} else {
			if (!QuantityStepper.getMinusButton(owner).isEnabled()) {
				owner.setMinusEnabled(true);
			}
		}
		// The price view's text size follows the input's current size.
		owner.setTextSizeCompat(QuantityStepper.getPriceView(owner), QuantityStepper.getInput(owner).getTextSize());
		if (QuantityStepper.getChangeListener(owner) != null) {
			// The listener receives the raw input text, not the fallback stored in textHolder.
			QuantityStepper.getChangeListener(owner).onValueChanged(QuantityStepper.getInput(owner).getText().toString());
		}
		QuantityStepper.announceValueFor(owner);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
	                              int arg3) {
		// The text is read from the input field, not from the CharSequence argument.
		this.addedtextHolder[0] = QuantityStepper.getInput(owner).getText().toString();
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		String formatCurrency = QuantityStepper.formatCurrency(QuantityStepper.getInput(owner).getText().toString());
		short shift = (short) (OffsetSource.get() ^ 0xffffc1c6);
		short offset = (short) (OffsetSource.get() ^ 0xffff8e2d);
		int[] codes = new int["hefe".length()];
		CodePointReader reader = new CodePointReader("hefe");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[length] = codec.fromOrdinal(shift + length + codec.toOrdinal(codePoint) - offset);
			length++;
		}
		String string = new String(codes, 0, length);
		// If the formatted amount matches the decoded string, the description falls back to the
		// currency header resource; otherwise it is the formatted amount followed by a decoded
		// suffix.
		if (formatCurrency.equalsIgnoreCase(string)) {
			QuantityStepper.getInput(owner).setContentDescription(owner.getResources().getString(R.string.currencyHeader));
		} else {
			QuantityStepper.getInput(owner).setContentDescription(QuantityStepper.formatCurrency(QuantityStepper.getInput(owner).getText().toString())
					+ StringDecoder.unshift("", (short) (OffsetSource.get() ^ 0xffffc2e7)));
		}
	}
}
