/*
 * Keeps the payment fragment's content-layout description in step with the amount field and marks
 * the fragment as pending after every text change. Only onTextChanged does any work; the other two
 * watcher methods are empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

public class SearchTextWatcher5 implements TextWatcher
{
	public final PaymentFragment2 fragment;

	public SearchTextWatcher5(final PaymentFragment2 fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	/**
	 * Ignores the s argument and re-reads the amount field, formatting it with
	 * FormatUtils.formatCurrency.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		String formatted;
		formatted = FormatUtils.formatCurrency(PaymentFragment2.getAmountField(fragment).getText().toString());
		String compare = formatted;
		String expectedZero = StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffffa081));
		String contentDescription;
		// If the formatted amount equals one built string, ignoring case, the description becomes
		// a fixed built string. Otherwise it is the formatted amount followed by a built suffix.
		if(compare.equalsIgnoreCase(expectedZero))
		{
			contentDescription = StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffffc73f));
			PaymentFragment2.getContentLayout(fragment).setContentDescription(contentDescription);
		}else
		{
			LinearLayout contentLayout = PaymentFragment2.getContentLayout(fragment);
			String firstPart = FormatUtils.formatCurrency(PaymentFragment2.getAmountField(fragment).getText().toString());
			// Each suffix character is taken from the cipher value minus twice the key plus its
			// index. The index and length advance together, one per code point.
			short key = (short)(RandomSource2.nextRandomInt() ^ 0x5a09);
			int[] suffixChars = new int[0];
			int index = 0;
			CharReader reader = new CharReader("");
			int length = 0;
			for(; reader.hasNext(); ++index)
			{
				int ch = reader.nextChar();
				CodeUnitType unit = CodeUnitType.forCodePoint(ch);
				int cipher = unit.cipherKey(ch);
				int combined = key + key + index;
				suffixChars[length] = unit.decodeChar(cipher - combined);
				length = length + 1;
			}
			String secondPart = new String(suffixChars, 0, length);
			String compositeDescription = firstPart + secondPart;
			contentLayout.setContentDescription(compositeDescription);
		}
		// Set after both branches, so every keystroke marks the fragment as pending.
		PaymentFragment2.setPendingFlag(fragment, true);
	}
}
