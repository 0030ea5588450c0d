/*
 * Fills each row of a saved-line list from a Cursor. newView inflates the row layout. bindView
 * reads one text column, wraps it in a ConfigSource and fills seven TextViews with the
 * description, date, quantity, rate, total, VAT and discount. The PaymentSession fetched from the
 * application registry at construction decides whether the VAT view may show. amountFormat, whose
 * pattern is set in the constructor, formats quantities. Every key, pattern and label is built at
 * run time from a seed, either by a StringDecryptor method or by an inline loop that shifts each
 * code point by the seed and its index.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.cyterex.apps.pingit.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class SavedLineAdapter extends CursorAdapter {
	private PaymentSession session;
	/**
	 * The registry is the application-wide map and is only used in the constructor, to fetch the
	 * session.
	 */
	private HashMap registry = null;

	public SavedLineAdapter(BaseActivity context, Cursor c) {
		// Flags 0 turns on neither auto-requery nor content-observer registration in
		// CursorAdapter.
		super(context, c, 0);

		registry = ((MainApplication2) context.getApplication()).getRegistry();
		// The session is read once here, so later changes to the registry entry are not seen; a
		// null session is handled in bindView by hiding the VAT view.
		session = (PaymentSession) registry.get(StringDecryptor.decryptOrAnd("",
				(short) (SeedGenerator.seedInt() ^ 0xffffdc10), (short) (SeedGenerator.seedInt() ^ 0xffff93ca)));
		
		short patternSeed = (short) (RandomSource.nextInt() ^ 0xffff9519);
		int[] patternChars = new int["".length()];
		CharReader patternReader = new CharReader("");
		int patternLength = 0;
		while (patternReader.hasNext()) {
			int ch = patternReader.next();
			CharCodec codec = CharCodec.of(ch);
			patternChars[patternLength] = codec.fromCode(codec.toCode(ch) - (patternSeed + patternSeed + patternSeed + patternLength));
			patternLength++;
		}
		// amountFormat is already set at this point: field initializers run after super() and
		// before the rest of the constructor body, even though the field is declared further down.
		amountFormat.applyPattern(new String(patternChars, 0, patternLength));
	}

	// The newView method is used to inflate a new view and return it,
    // you don't bind any data to the view at this point.
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.layout_saved_line_item, parent, false);
	}

	/**
	 * Locale.US fixes the number symbols, so the decimal separator is a dot on every device; the
	 * pattern is applied in the constructor.
	 */
	private DecimalFormat amountFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
	
	// The bindView method is used to bind all data to a given view
    // such as setting the text on a TextView.
	@Override
	public void bindView(View view, Context context, Cursor c) {
		// The seven views are looked up by id on every bind, in the row inflated by newView.
		TextView item_1 = (TextView) view.findViewById(R.id.txtDesc);
		TextView item_2 = (TextView) view.findViewById(R.id.txtDate);
		TextView item_3 = (TextView) view.findViewById(R.id.txtQuantity);
		TextView item_4 = (TextView) view.findViewById(R.id.txtRate);
		TextView item_5 = (TextView) view.findViewById(R.id.txtTotal);
		TextView item_6 = (TextView) view.findViewById(R.id.txtVat);
		TextView item_7 = (TextView) view.findViewById(R.id.txtDiscount);

		// target column index
		short columnSeed = (short) (RandomSource.nextInt() ^ 0xfffff7a9);
		int[] columnChars = new int["".length()];
		CharReader columnReader = new CharReader("");
		int columnLength = 0;
		while (columnReader.hasNext()) {
			int ch = columnReader.next();
			CharCodec codec = CharCodec.of(ch);
			// Three times the seed plus the index is added to each code; for seed s, index 4 gets
			// 3s+4.
			columnChars[columnLength] = codec.fromCode(columnSeed + columnSeed + columnSeed + columnLength + codec.toCode(ch));
			columnLength++;
		}
		// getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the column,
		// so a query without it fails on the first bind.
		int column = c.getColumnIndexOrThrow(new String(columnChars, 0, columnLength));
		String productDetails = c.getString(column);
		// One column carries all of the line's fields; ConfigSource parses it, and every lookup
		// below reads from it.
		ConfigSource config = new ConfigSource(productDetails);

		item_1.setText(config.getString(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffb643))));
		item_5.setText(config.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x79c8))));

		short dateSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6e00);
		int[] dateChars = new int["".length()];
		CharReader dateReader = new CharReader("");
		int dateLength = 0;
		while (dateReader.hasNext()) {
			int ch = dateReader.next();
			CharCodec codec = CharCodec.of(ch);
			dateChars[dateLength] = codec.fromCode(codec.toCode(ch) - (dateSeed + dateLength));
			dateLength++;
		}
		String date = config.getString(new String(dateChars, 0, dateLength));
		// Spaces become hyphens before parsing, so sdf1's pattern must match the hyphenated form;
		// for example, "a b c" becomes "a-b-c".
		date = date.replace(' ', '-');

		SimpleDateFormat sdf1 = new SimpleDateFormat(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff8efc)));
		short displaySeed = (short) (RandomSource2.nextRandomInt() ^ 0x6a05);
		short displayOffset = (short) (RandomSource2.nextRandomInt() ^ 0x4f6e);
		int[] displayChars = new int["".length()];
		CharReader displayReader = new CharReader("");
		int displayLength = 0;
		while (displayReader.hasNext()) {
			int ch = displayReader.next();
			CharCodec codec = CharCodec.of(ch);
			displayChars[displayLength] = codec.fromCode(codec.toCode(ch) - (displaySeed + displayLength) - displayOffset);
			displayLength++;
		}
		SimpleDateFormat sdf2 = new SimpleDateFormat(new String(displayChars, 0, displayLength));
		// A parse failure is swallowed, and the hyphenated text is shown as it is.
		try {
			Date d = sdf1.parse(date);
			date = sdf2.format(d);
		} catch (Exception e) {
		}
		item_2.setText(date);

		short typeSeed = (short) (RandomSource.nextInt() ^ 0xffff808b);
		short typeOffset = (short) (RandomSource.nextInt() ^ 0xfffff1e2);
		int[] typeChars = new int["".length()];
		CharReader typeReader = new CharReader("");
		int typeLength = 0;
		while (typeReader.hasNext()) {
			int ch = typeReader.next();
			CharCodec codec = CharCodec.of(ch);
			typeChars[typeLength] = codec.fromCode(typeSeed + typeLength + codec.toCode(ch) + typeOffset);
			typeLength++;
		}
		String type = config.getString(new String(typeChars, 0, typeLength));
		String noQuantityType = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffbf35), (short) (RandomSource.nextInt() ^ 0xfffff584));

		// A type equal to the no-quantity label, ignoring case, takes the else branch instead: a
		// placeholder in the quantity view and an empty rate.
		if (!type.equalsIgnoreCase(noQuantityType)) {
			double quantity = config.getDouble(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff9a58), (short) (RandomSource.nextInt() ^ 0xfffff502)));

			short firstSeed = (short) (RandomSource.nextInt() ^ 0xffffec6d);
			int[] firstChars = new int["".length()];
			CharReader firstReader = new CharReader("");
			int firstLength = 0;
			while (firstReader.hasNext()) {
				int ch = firstReader.next();
				CharCodec codec = CharCodec.of(ch);
				firstChars[firstLength] = codec.fromCode(codec.toCode(ch) - (firstSeed + firstSeed + firstSeed + firstLength));
				firstLength++;
			}
			String firstUnit = new String(firstChars, 0, firstLength);
			boolean isFirstUnit = type.equalsIgnoreCase(firstUnit);

			short thirdSeed = (short) (SeedGenerator2.nextInt() ^ 0x1ddc);
			int[] thirdChars = new int["".length()];
			CharReader thirdReader = new CharReader("");
			int thirdLength = 0;
			while (thirdReader.hasNext()) {
				int ch = thirdReader.next();
				CharCodec codec = CharCodec.of(ch);
				thirdChars[thirdLength] = codec.fromCode(thirdSeed + thirdSeed + thirdSeed + thirdLength + codec.toCode(ch));
				thirdLength++;
			}
			String thirdUnit = new String(thirdChars, 0, thirdLength);

			short secondSeed = (short) (RandomSource2.nextRandomInt() ^ 0x1aff);
			int[] secondChars = new int["".length()];
			CharReader secondReader = new CharReader("");
			int secondLength = 0;
			while (secondReader.hasNext()) {
				int ch = secondReader.next();
				CharCodec codec = CharCodec.of(ch);
				secondChars[secondLength] = codec.fromCode(codec.toCode(ch) - (secondSeed + secondSeed + secondLength));
				secondLength++;
			}
			String unitName = new String(secondChars, 0, secondLength);
			String rateKey = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffe7c4));

			// The first unit that matches, ignoring case, picks the rate prefix. The rate text is
			// that prefix followed by the value under rateKey, and unitName takes the matched
			// unit's text.
			if (isFirstUnit) {
				short prefixSeed = (short) (SeedGenerator.seedInt() ^ 0xffffb81e);
				int[] prefixChars = new int["".length()];
				CharReader prefixReader = new CharReader("");
				int prefixLength = 0;
				while (prefixReader.hasNext()) {
					int ch = prefixReader.next();
					CharCodec codec = CharCodec.of(ch);
					prefixChars[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixSeed + prefixLength));
					prefixLength++;
				}
				item_4.setText(new String(prefixChars, 0, prefixLength) + config.getString(rateKey));
				// unitName was built for the second unit, so it is replaced here so that the
				// quantity text names the unit that matched.
				unitName = firstUnit;
			} else if (type.equalsIgnoreCase(unitName)) {
				short prefixSeed = (short) (SeedGenerator2.nextInt() ^ 0x984);
				int[] prefixChars = new int["".length()];
				CharReader prefixReader = new CharReader("");
				int prefixLength = 0;
				while (prefixReader.hasNext()) {
					int ch = prefixReader.next();
					CharCodec codec = CharCodec.of(ch);
					prefixChars[prefixLength] = codec.fromCode(prefixSeed + prefixSeed + prefixLength + codec.toCode(ch));
					prefixLength++;
				}
				item_4.setText(new String(prefixChars, 0, prefixLength) + config.getString(rateKey));
			} else if (type.equalsIgnoreCase(thirdUnit)) {
				short prefixSeed = (short) (SeedGenerator2.nextInt() ^ 0x46b4);
				short prefixOffset = (short) (SeedGenerator2.nextInt() ^ 0x5ceb);
				int[] prefixChars = new int["".length()];
				CharReader prefixReader = new CharReader("");
				int prefixLength = 0;
				while (prefixReader.hasNext()) {
					int ch = prefixReader.next();
					CharCodec codec = CharCodec.of(ch);
					prefixChars[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixSeed + prefixLength) - prefixOffset);
					prefixLength++;
				}
				item_4.setText(new String(prefixChars, 0, prefixLength) + config.getString(rateKey));
				unitName = thirdUnit;
			} else {
				type.equalsIgnoreCase(noQuantityType);
				unitName = null;
			}

			// Quantity
			StringBuilder sb = new StringBuilder().append(amountFormat.format(quantity));
			short separatorSeed = (short) (SeedGenerator2.nextInt() ^ 0x29b7);
			short separatorOffset = (short) (SeedGenerator2.nextInt() ^ 0x6a63);
			int[] separatorChars = new int["".length()];
			CharReader separatorReader = new CharReader("");
			int separatorLength = 0;
			while (separatorReader.hasNext()) {
				int ch = separatorReader.next();
				CharCodec codec = CharCodec.of(ch);
				separatorChars[separatorLength] = codec.fromCode(separatorSeed + separatorLength + codec.toCode(ch) + separatorOffset);
				separatorLength++;
			}
			sb.append(new String(separatorChars, 0, separatorLength));

			// Unit(s)
			if (quantity == 1)
				unitName = unitName.replace(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x2c38), (short) (RandomSource2.nextRandomInt() ^ 0x173b)), "");

			sb.append(unitName);

			item_3.setText(sb.toString());
		} else {
			short placeholderSeed = (short) (SeedGenerator2.nextInt() ^ 0x6d4b);
			short placeholderOffset = (short) (SeedGenerator2.nextInt() ^ 0xe31);
			int[] placeholderChars = new int["".length()];
			CharReader placeholderReader = new CharReader("");
			int placeholderLength = 0;
			while (placeholderReader.hasNext()) {
				int ch = placeholderReader.next();
				CharCodec codec = CharCodec.of(ch);
				placeholderChars[placeholderLength] = codec.fromCode(placeholderSeed + placeholderLength + codec.toCode(ch) - placeholderOffset);
				placeholderLength++;
			}
			// Without a quantity, the quantity view shows fixed placeholder text.
			item_3.setText(new String(placeholderChars, 0, placeholderLength));
			// The rate view is cleared so that a recycled row shows no earlier rate.
			item_4.setText("");
		}

		short suffixSeed = (short) (RandomSource.nextInt() ^ 0xffffca26);
		int[] suffixChars = new int["".length()];
		CharReader suffixReader = new CharReader("");
		int suffixLength = 0;
		while (suffixReader.hasNext()) {
			int ch = suffixReader.next();
			CharCodec codec = CharCodec.of(ch);
			suffixChars[suffixLength] = codec.fromCode(codec.toCode(ch) - (suffixSeed + suffixSeed + suffixSeed + suffixLength));
			suffixLength++;
		}
		// The suffix is built once and appended after both the VAT amount and the type-0 discount.
		String suffix = new String(suffixChars, 0, suffixLength);

		// VAT shows only with a non-null, active session whose id is not blank; in every other
		// case the view is hidden.
		if (session != null && session.isActive() && !AppUtils2.isBlank(session.getSessionId())) {
			short vatSeed = (short) (SeedGenerator2.nextInt() ^ 0x335c);
			int[] vatChars = new int["".length()];
			CharReader vatReader = new CharReader("");
			int vatLength = 0;
			while (vatReader.hasNext()) {
				int ch = vatReader.next();
				CharCodec codec = CharCodec.of(ch);
				vatChars[vatLength] = codec.fromCode(vatSeed + vatSeed + vatSeed + vatLength + codec.toCode(ch));
				vatLength++;
			}
			// The values are compared exactly: -1 hides the view, 0 shows fixed text, and any
			// other value shows a label, the amount via AppUtils2.formatAmount, and the suffix.
			// For example, 7.5 gives label + formatted 7.5 + suffix.
			double vat = Double.parseDouble(config.getString(new String(vatChars, 0, vatLength)));
			if (vat == -1)
				item_6.setVisibility(View.GONE);
			else if (vat == 0) {
				item_6.setText(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x64ed)));
				item_6.setVisibility(View.VISIBLE);
			} else {
				item_6.setText(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x3800)) + AppUtils2.formatAmount(vat) + suffix);
				item_6.setVisibility(View.VISIBLE);
			}
		} else
			item_6.setVisibility(View.GONE);

		short discountSeed = (short) (RandomSource2.nextRandomInt() ^ 0x16e0);
		int[] discountChars = new int["".length()];
		CharReader discountReader = new CharReader("");
		int discountLength = 0;
		while (discountReader.hasNext()) {
			int ch = discountReader.next();
			CharCodec codec = CharCodec.of(ch);
			discountChars[discountLength] = codec.fromCode(codec.toCode(ch) - (discountSeed + discountLength));
			discountLength++;
		}
		double discount = Double.parseDouble(config.getString(new String(discountChars, 0, discountLength)));
		// A zero discount hides the view; any other value, negative included, shows it.
		if (discount == 0)
			item_7.setVisibility(View.GONE);
		else {
			short discountTypeSeed = (short) (RandomSource2.nextRandomInt() ^ 0x3934);
			int[] discountTypeChars = new int["".length()];
			CharReader discountTypeReader = new CharReader("");
			int discountTypeLength = 0;
			while (discountTypeReader.hasNext()) {
				int ch = discountTypeReader.next();
				CharCodec codec = CharCodec.of(ch);
				discountTypeChars[discountTypeLength] = codec.fromCode(discountTypeSeed + discountTypeSeed + discountTypeLength + codec.toCode(ch));
				discountTypeLength++;
			}
			int discountType = config.getInt(new String(discountTypeChars, 0, discountTypeLength));

			short descSeed = (short) (SeedGenerator.seedInt() ^ 0xffff887e);
			short descOffset = (short) (SeedGenerator.seedInt() ^ 0xffff9df1);
			int[] descChars = new int["".length()];
			CharReader descReader = new CharReader("");
			int descLength = 0;
			while (descReader.hasNext()) {
				int ch = descReader.next();
				CharCodec codec = CharCodec.of(ch);
				descChars[descLength] = codec.fromCode(codec.toCode(ch) - (descSeed + descLength) - descOffset);
				descLength++;
			}
			// discountDesc is used as a String.format pattern below, so its specifiers must accept
			// a double.
			String discountDesc = new String(descChars, 0, descLength);

			// Type 0 formats a separately stored value and appends the suffix; any other type
			// formats the discount itself, with a different prefix and no suffix.
			if (discountType == 0) {
				StringBuilder text = new StringBuilder().append(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3cc1), (short) (RandomSource2.nextRandomInt() ^ 0x533c)));
				short valueSeed = (short) (RandomSource.nextInt() ^ 0xfffff9fe);
				short valueOffset = (short) (RandomSource.nextInt() ^ 0xffffdf5a);
				int[] valueChars = new int["".length()];
				CharReader valueReader = new CharReader("");
				int valueLength = 0;
				while (valueReader.hasNext()) {
					int ch = valueReader.next();
					CharCodec codec = CharCodec.of(ch);
					valueChars[valueLength] = codec.fromCode(codec.toCode(ch) - (valueSeed + valueLength) + valueOffset);
					valueLength++;
				}
				text.append(String.format(discountDesc, Double.parseDouble(config.getString(new String(valueChars, 0, valueLength))))).append(suffix);
				item_7.setText(text.toString());
			} else
				item_7.setText(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x183f), (short) (SeedGenerator2.nextInt() ^ 0x5942)) + String.format(discountDesc, discount));

			// Visibility is set after the text so that a row hidden by an earlier zero discount
			// shows again.
			item_7.setVisibility(View.VISIBLE);
		}
	}
}
