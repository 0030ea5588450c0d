/*
 * Builds one list row for each entry in a ConfigArray of line items. Each row is filled with
 * description, total, quantity and rate, VAT, discount and date, read from keyed fields of the
 * entry. The field keys, type labels and format patterns are produced at run time, either by
 * StringDecryptor helpers or by loops that shift each code point by seed values. getView picks the
 * quantity and rate text by comparing the entry's type with up to four type labels. If a
 * WrappedException escapes the string-based path, it shows the date from a millisecond timestamp
 * instead. Each row's three-dots icon opens a popup menu whose item listener is bound to that
 * row's index.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.cyterex.apps.pingit.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LineItemAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	public ContactLoader listener;
	private ConfigArray items;
	/**
	 * Date view of the row most recently built by getView. Both setDateText and the catch block in
	 * getView write through this field, so it must be assigned in the same getView call before
	 * either of them runs.
	 */
	private TextView dateView = null;
	/**
	 * Entry of the row being built. It is a field rather than a local so that the catch block can
	 * still read the date from it after an exception.
	 */
	private ConfigSource currentItem = null;
	/**
	 * When true, the three-dots icon is hidden in every row. This is checked after the activity
	 * test in getView, so it wins over it.
	 */
	private boolean hideOverflow = false;
	/**
	 * The US locale fixes the number symbols for every quantity, whatever the device locale. The
	 * pattern itself is applied in the constructor.
	 */
	private DecimalFormat amountFormat = (DecimalFormat) DecimalFormat
			.getInstance(Locale.US);

	public LineItemAdapter(Context context, ConfigArray items,
			boolean hideOverflowMenu) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		this.hideOverflow = hideOverflowMenu;
		// The pattern is derived from a seed value at run time and then applies to every quantity
		// this adapter formats.
		this.amountFormat.applyPattern(StringDecryptor.decryptXorMix(
				"", (short)(SeedGenerator2.nextInt() ^ (short)6901)));
	}

	// Accessors used by the row and menu listeners.
	public static void showMenuFor(LineItemAdapter adapter, View anchor, int index) {
		adapter.showOverflowMenu(anchor, index);
	}

	public static Context getContext(LineItemAdapter adapter) {
		return adapter.context;
	}

	public static ConfigArray getItems(LineItemAdapter adapter) {
		return adapter.items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Entries are not returned through this method; getItems hands out the whole array
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Parses a date string with a source pattern and reformats it with a destination pattern, then
	 * writes the result into the current row's date view. Both patterns are built from
	 * seed-shifted code points, but the two loops shift in opposite directions.
	 */
	private void setDateText(String dateStr) {
		short sourceSeed = (short)(RandomSource2.nextRandomInt() ^ (short)29958);
		int[] sourceCodes = new int["".length()];
		CodePointScanner sourceScanner = new CodePointScanner("");
		int sourceLength = 0;
		while (sourceScanner.hasNext()) {
			int codePoint = sourceScanner.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			// Each code point moves down by twice the seed plus its index; with seed s, index 2 is
			// lowered by 2s + 2.
			sourceCodes[sourceLength] = codec.encode(codec.decode(codePoint) - (sourceSeed + sourceSeed + sourceLength));
			sourceLength++;
		}
		SimpleDateFormat sdfSource = new SimpleDateFormat(new String(sourceCodes, 0, sourceLength));
		short destSeed = (short)(RandomSource.nextInt() ^ (short)63557);
		int[] destCodes = new int["".length()];
		CodePointScanner destScanner = new CodePointScanner("");
		int destLength = 0;
		while (destScanner.hasNext()) {
			int codePoint = destScanner.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			// Here each code point moves up by the seed plus its index, the reverse direction of
			// the source loop.
			destCodes[destLength] = codec.encode(destSeed + destLength + codec.decode(codePoint));
			destLength++;
		}
		SimpleDateFormat sdfDest = new SimpleDateFormat(new String(destCodes, 0, destLength));
		// Starts at the current time, so a failed parse prints the stack trace and shows now
		// instead of the stored date.
		Date date = new Date();
		try {
			date = sdfSource.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String result = sdfDest.format(date);
		// This writes to the row last built by getView, so it only makes sense when called during
		// that getView.
		dateView.setText(result);
	}

	/**
	 * Converts epoch milliseconds to a Date through a default-zone Calendar. For example, 0 gives
	 * the start of the epoch.
	 */
	private Date millisToDate(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return calendar.getTime();
	}

	/**
	 * Inflates a new row, wires the overflow icon, then fills the fields in a fixed order:
	 * description, total, quantity and rate, VAT, discount, and last the date. An exception stops
	 * the filling at that point.
	 */
	@Override
	public View getView(int index, View view, ViewGroup parent) {

		// Type labels are computed before the try, ready for the type comparisons in the quantity
		// branch.
		String firstUnitType = StringDecryptor.decryptShift("",
				(short)(RandomSource2.nextRandomInt() ^ (short)7440));
		short fixedTypeSeed = (short)(SeedGenerator2.nextInt() ^ (short)13983);
		int[] fixedTypeCodes = new int["".length()];
		CodePointScanner fixedTypeScanner = new CodePointScanner("");
		int fixedTypeLength = 0;
		while (fixedTypeScanner.hasNext()) {
			int codePoint = fixedTypeScanner.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			// Each code point rises by twice the seed plus its index.
			fixedTypeCodes[fixedTypeLength] = codec.encode(fixedTypeSeed + fixedTypeSeed + fixedTypeLength + codec.decode(codePoint));
			fixedTypeLength++;
		}
		String fixedTextType = new String(fixedTypeCodes, 0, fixedTypeLength);
		// The date key is declared outside the try because the catch block needs the same key for
		// its timestamp fallback.
		String keyDate = StringDecryptor.decryptSubtract("",
				(short)(SeedGenerator.seedInt() ^ (short)65035), (short)(SeedGenerator.seedInt() ^ (short)50823));
		
		// Passing false for attachToRoot leaves it to the list to attach the row to the parent.
		View rowView = inflater.inflate(R.layout.layout_line_item, parent, false);
		TextView txtDesc = (TextView) rowView.findViewById(R.id.txtDesc);
		// Stored in the field, not a local, so that setDateText and the catch block can reach it.
		dateView = (TextView) rowView.findViewById(R.id.txtDate);
		TextView txtQuantity = (TextView) rowView.findViewById(R.id.txtQuantity);
		TextView txtRate = (TextView) rowView.findViewById(R.id.txtRate);
		TextView txtTotal = (TextView) rowView.findViewById(R.id.txtTotal);
		TextView txtVat = (TextView) rowView.findViewById(R.id.txtVat);
		TextView txtDiscount = (TextView) rowView.findViewById(R.id.txtDiscount);
		ImageView ivThreeDots = (ImageView) rowView.findViewById(R.id.ivThreeDots);
		// The listener keeps this row's index, so the menu it opens acts on the right entry.
		ivThreeDots.setOnClickListener(new IndexClickListener(this, index));

		if (context instanceof LineItemsDetailsActivity) {
			ivThreeDots.setVisibility(View.VISIBLE);
		}
		
		// Checked after the activity test, so a true hideOverflow hides the icon even in the
		// details activity.
		if(this.hideOverflow) {
			ivThreeDots.setVisibility(View.GONE);
		}
		
		try {
			// From here on, a WrappedException skips every remaining field and jumps to the
			// timestamp date path. Fields already set keep their text.
			currentItem = items.get(index);

			String keyDesc = StringDecryptor.decryptOffset("",
					(short)(RandomSource2.nextRandomInt() ^ (short)24291), (short)(RandomSource2.nextRandomInt() ^ (short)7790));
			txtDesc.setText(currentItem.getString(keyDesc));
			short totalSeed = (short)(SeedGenerator.seedInt() ^ (short)51203);
			short totalOffset = (short)(SeedGenerator.seedInt() ^ (short)43246);
			int[] totalCodes = new int["".length()];
			CodePointScanner totalScanner = new CodePointScanner("");
			int totalLength = 0;
			while (totalScanner.hasNext()) {
				int codePoint = totalScanner.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				totalCodes[totalLength] = codec.encode(codec.decode(codePoint) - (totalSeed + totalLength) + totalOffset);
				totalLength++;
			}
			String keyTotal = new String(totalCodes, 0, totalLength);
			// The total is shown exactly as stored, without amountFormat.
			txtTotal.setText(currentItem.getString(keyTotal));
			String keyType = StringDecryptor.decryptOrAnd("", 
					(short)(SeedGenerator.seedInt() ^ (short)37702), (short)(SeedGenerator.seedInt() ^ (short)63978));
			String currentItemType = currentItem.getString(keyType);

			// A type equal to the fixed label, ignoring case, shows a constant quantity text and
			// an empty rate.
			if (currentItemType.equalsIgnoreCase(fixedTextType)) {
				short fixedTextSeed = (short)(RandomSource2.nextRandomInt() ^ (short)30611);
				short fixedTextOffset = (short)(RandomSource2.nextRandomInt() ^ (short)4426);
				int[] fixedTextCodes = new int["".length()];
				CodePointScanner fixedTextScanner = new CodePointScanner("");
				int fixedTextLength = 0;
				while (fixedTextScanner.hasNext()) {
					int codePoint = fixedTextScanner.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					// Each code point gets the seed plus its index added and the offset
					// subtracted.
					fixedTextCodes[fixedTextLength] = codec.encode(fixedTextSeed + fixedTextLength + codec.decode(codePoint) - fixedTextOffset);
					fixedTextLength++;
				}
				String fixedQuantityText = new String(fixedTextCodes, 0, fixedTextLength);
				txtQuantity.setText(fixedQuantityText);
				txtRate.setText("");
			} else {
				String keyRate = StringDecryptor.decryptMix("",
						(short)(SeedGenerator2.nextInt() ^ (short)20966));
				// The number read under this key becomes the numeric part of txtQuantity,
				// formatted with amountFormat below.
				double rate = currentItem.getDouble(keyRate);
				boolean isFirstUnitItem = currentItemType
						.equalsIgnoreCase(firstUnitType);

				short thirdTypeSeed = (short)(SeedGenerator.seedInt() ^ (short)42567);
				int[] thirdTypeCodes = new int["".length()];
				CodePointScanner thirdTypeScanner = new CodePointScanner("");
				int thirdTypeLength = 0;
				while (thirdTypeScanner.hasNext()) {
					int codePoint = thirdTypeScanner.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					// Each code point rises by three times the seed plus its index.
					thirdTypeCodes[thirdTypeLength] = codec.encode(thirdTypeSeed + thirdTypeSeed + thirdTypeSeed + thirdTypeLength + codec.decode(codePoint));
					thirdTypeLength++;
				}
				String thirdUnitType = new String(thirdTypeCodes, 0, thirdTypeLength);
				short secondTypeSeed = (short)(RandomSource.nextInt() ^ (short)51572);
				int[] secondTypeCodes = new int["".length()];
				CodePointScanner secondTypeScanner = new CodePointScanner("");
				int secondTypeLength = 0;
				while (secondTypeScanner.hasNext()) {
					int codePoint = secondTypeScanner.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					// Each code point drops by twice the seed plus its index.
					secondTypeCodes[secondTypeLength] = codec.encode(codec.decode(codePoint) - (secondTypeSeed + secondTypeSeed + secondTypeLength));
					secondTypeLength++;
				}
				String secondUnitType = new String(secondTypeCodes, 0, secondTypeLength);
				short unitPriceSeed = (short)(SeedGenerator.seedInt() ^ (short)54445);
				int[] unitPriceCodes = new int["".length()];
				CodePointScanner unitPriceScanner = new CodePointScanner("");
				int unitPriceLength = 0;
				while (unitPriceScanner.hasNext()) {
					int codePoint = unitPriceScanner.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					unitPriceCodes[unitPriceLength] = codec.encode(unitPriceSeed + unitPriceLength + codec.decode(codePoint));
					unitPriceLength++;
				}
				String keyUnitPrice = new String(unitPriceCodes, 0, unitPriceLength);

				// The matched item type doubles as the unit label of the quantity.
				String unit;
				// Each matching branch writes its own prefix followed by the stored unit price
				// into txtRate, and records the matched label as the unit.
				if (isFirstUnitItem) {
					StringBuilder sbFormat = new StringBuilder();
					short firstPrefixSeed = (short)(SeedGenerator2.nextInt() ^ (short)10542);
					int[] firstPrefixCodes = new int["".length()];
					CodePointScanner firstPrefixScanner = new CodePointScanner("");
					int firstPrefixLength = 0;
					while (firstPrefixScanner.hasNext()) {
						int codePoint = firstPrefixScanner.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						firstPrefixCodes[firstPrefixLength] = codec.encode(codec.decode(codePoint) - (firstPrefixSeed + firstPrefixLength));
						firstPrefixLength++;
					}
					sbFormat.append(new String(firstPrefixCodes, 0, firstPrefixLength));
					sbFormat.append(currentItem.getString(keyUnitPrice));
					txtRate.setText(sbFormat.toString());
					unit = firstUnitType;
					
				} else if (currentItemType.equalsIgnoreCase(secondUnitType)) {
					StringBuilder sbFormat = new StringBuilder();
					sbFormat.append(StringDecryptor.decryptAndOr("", (short)(SeedGenerator2.nextInt() ^ (short)8462)));
					sbFormat.append(currentItem.getString(keyUnitPrice));
					txtRate.setText(sbFormat.toString());
					unit = secondUnitType;
					
				} else if (currentItemType.equalsIgnoreCase(thirdUnitType)) {
					StringBuilder sbFormat = new StringBuilder();
					sbFormat.append(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ (short)30765), (short)(RandomSource2.nextRandomInt() ^ (short)19793)));
					sbFormat.append(currentItem.getString(keyUnitPrice));
					txtRate.setText(sbFormat.toString());
					unit = thirdUnitType;
				} else {
					// No label matched: the comparison result is discarded, unit is null, and
					// txtRate is left as inflated.
					currentItemType.equalsIgnoreCase(fixedTextType);
					unit = null;
				}

				StringBuilder sb = new StringBuilder();
				// The quantity text is the formatted number, then a separator, then the unit
				// label. For example, 2.5 gives amountFormat's rendering of 2.5, the separator,
				// and the full label.
				sb.append(amountFormat.format(rate));
				short separatorSeed = (short)(SeedGenerator2.nextInt() ^ (short)14994);
				short separatorOffset = (short)(SeedGenerator2.nextInt() ^ (short)23901);
				int[] separatorCodes = new int["".length()];
				CodePointScanner separatorScanner = new CodePointScanner("");
				int separatorLength = 0;
				while (separatorScanner.hasNext()) {
					int codePoint = separatorScanner.nextCodePoint();
					CharCodec codec = CharCodec.of(codePoint);
					separatorCodes[separatorLength] = codec.encode(separatorSeed + separatorLength + codec.decode(codePoint) + separatorOffset);
					separatorLength++;
				}
				sb.append(new String(separatorCodes, 0, separatorLength));
				// This is an exact comparison, so 1.0 takes this path but 0.9999 does not.
				if (rate == 1.0) {
					// A quantity of exactly one drops this part from the unit label.
					short singularSeed = (short)(RandomSource2.nextRandomInt() ^ (short)5433);
					short singularOffset = (short)(RandomSource2.nextRandomInt() ^ (short)30792);
					int[] singularCodes = new int["".length()];
					CodePointScanner singularScanner = new CodePointScanner("");
					int singularLength = 0;
					while (singularScanner.hasNext()) {
						int codePoint = singularScanner.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						singularCodes[singularLength] = codec.encode(codec.decode(codePoint) - (singularSeed + singularLength) + singularOffset);
						singularLength++;
					}
					// replace removes every occurrence of the derived text from the label, not
					// only one at the end.
					unit = unit.replace(new String(singularCodes, 0, singularLength), "");
				}
				sb.append(unit);
				txtQuantity.setText(sb.toString());
			}

			short vatSeed = (short)(RandomSource2.nextRandomInt() ^ (short)13765);
			int[] vatCodes = new int["".length()];
			CodePointScanner vatScanner = new CodePointScanner("");
			int vatLength = 0;
			while (vatScanner.hasNext()) {
				int codePoint = vatScanner.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				vatCodes[vatLength] = codec.encode(codec.decode(codePoint) - (vatSeed + vatSeed + vatSeed + vatLength));
				vatLength++;
			}
			String keyVat = new String(vatCodes, 0, vatLength);
			// VAT is stored as text and parsed here. The value -1 hides the view, 0 shows a fixed
			// label, and any other value is formatted by AppUtils2 and followed by amountSuffix.
			double vat = Double.parseDouble(currentItem.getString(keyVat));
			// amountSuffix is shared: the VAT text and the discount text for the matching type
			// both end with it.
			String amountSuffix = StringDecryptor.decryptXorMix("",
					(short)(SeedGenerator2.nextInt() ^ (short)7508));
			if(vat == -1) {
				txtVat.setVisibility(View.GONE);
			} else if(vat == 0) {
				String zeroVatText = StringDecryptor.decryptAndXor("", 
						(short)(RandomSource2.nextRandomInt() ^ (short)19113));
				txtVat.setText(zeroVatText);
				txtVat.setVisibility(View.VISIBLE);
			} else {
				String vatText = new StringBuilder()
						.append(StringDecryptor.decryptXorShift("", (short)(RandomSource2.nextRandomInt() ^ (short)29298)))
						.append(AppUtils2.formatAmount(vat)).append(amountSuffix)
						.toString();
				txtVat.setText(vatText);
				txtVat.setVisibility(View.VISIBLE);
			}
			
			String keyDiscount = StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ (short)50705));
			double discount = Double.parseDouble(currentItem.getString(keyDiscount));
			// A discount of zero hides the view; for any other value, the discount type chooses
			// how the text is built.
			if(discount == 0) {
				txtDiscount.setVisibility(View.GONE);
			} else {
				String keyDiscountType = StringDecryptor.decryptAndOr("",
						(short)(RandomSource2.nextRandomInt() ^ (short)18817));
				String discountType = currentItem.getString(keyDiscountType);
				String matchingDiscountType = StringDecryptor.decryptSubtract("",
						(short)(RandomSource2.nextRandomInt() ^ (short)19465), (short)(RandomSource2.nextRandomInt() ^ (short)22510));
				// This uses case-sensitive equals, unlike the item type checks above, which ignore
				// case.
				boolean isMatchingDiscountType = discountType.equals(matchingDiscountType);
				String discountFormat = StringDecryptor.decryptOffset("",
						(short)(RandomSource.nextInt() ^ (short)59534), (short)(RandomSource.nextInt() ^ (short)43606));
				// For the matching type, the shown figure comes from a separate value field and
				// ends with amountSuffix. For any other type, the discount number itself is
				// formatted, with no suffix.
				if(isMatchingDiscountType) {
					StringBuilder sbFormat = new StringBuilder();
					short discountPrefixSeed = (short)(RandomSource2.nextRandomInt() ^ (short)25392);
					short discountPrefixOffset = (short)(RandomSource2.nextRandomInt() ^ (short)24913);
					int[] discountPrefixCodes = new int["".length()];
					CodePointScanner discountPrefixScanner = new CodePointScanner("");
					int discountPrefixLength = 0;
					while (discountPrefixScanner.hasNext()) {
						int codePoint = discountPrefixScanner.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						discountPrefixCodes[discountPrefixLength] = codec.encode(codec.decode(codePoint) - (discountPrefixSeed + discountPrefixLength) + discountPrefixOffset);
						discountPrefixLength++;
					}
					sbFormat.append(new String(discountPrefixCodes, 0, discountPrefixLength));
					short discountValueSeed = (short)(RandomSource.nextInt() ^ (short)45402);
					short discountValueOffset = (short)(RandomSource.nextInt() ^ (short)50025);
					int[] discountValueCodes = new int["".length()];
					CodePointScanner discountValueScanner = new CodePointScanner("");
					int discountValueLength = 0;
					while (discountValueScanner.hasNext()) {
						int codePoint = discountValueScanner.nextCodePoint();
						CharCodec codec = CharCodec.of(codePoint);
						discountValueCodes[discountValueLength] = codec.encode(discountValueSeed + discountValueLength + codec.decode(codePoint) - discountValueOffset);
						discountValueLength++;
					}
					String keyDiscountValue = new String(discountValueCodes, 0, discountValueLength);
					// String.format uses the default locale here, so its decimal sign can differ
					// from amountFormat's US one.
					sbFormat.append(String.format(discountFormat, Double.parseDouble(currentItem.getString(keyDiscountValue))));
					sbFormat.append(amountSuffix);
					txtDiscount.setText(sbFormat.toString());
				} else {
					StringBuilder sbFormat = new StringBuilder();
					sbFormat.append(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ (short)40590)));
					sbFormat.append(String.format(discountFormat, discount));
					txtDiscount.setText(sbFormat.toString());
				}
				
				txtDiscount.setVisibility(View.VISIBLE);
			}

			// Spaces are turned into dashes before parsing, so the source pattern sees the dashed
			// form. A stored value with a space between its parts is parsed as if that space were
			// a dash.
			setDateText(currentItem.getString(keyDate).replace(' ', '-'));

		} catch (WrappedException e) {
			// Falls back to reading the same key as epoch milliseconds. This runs whichever
			// earlier field lookup threw, so the date is still shown while the later fields keep
			// their layout text.
			Date date = millisToDate(currentItem.getLong(keyDate));
			short patternSeed = (short)(SeedGenerator2.nextInt() ^ (short)28579);
			int[] patternCodes = new int["".length()];
			CodePointScanner patternScanner = new CodePointScanner("");
			int patternLength = 0;
			while (patternScanner.hasNext()) {
				int codePoint = patternScanner.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				// Each code point rises by three times the seed plus its index, giving a pattern
				// separate from setDateText's.
				patternCodes[patternLength] = codec.encode(patternSeed + patternSeed + patternSeed + patternLength + codec.decode(codePoint));
				patternLength++;
			}
			SimpleDateFormat sdfDest = new SimpleDateFormat(new String(patternCodes, 0, patternLength));
			dateView.setText(sdfDest.format(date));
		}
		return rowView;
	}

	private void showOverflowMenu(View anchor, int index) {
		PopupMenu popupMenu = new PopupMenu(context, anchor);
		popupMenu.inflate(R.menu.line_item_overflow_menu);
		// The listener is bound to the row index, and it handles whichever menu item is chosen for
		// that entry.
		popupMenu.setOnMenuItemClickListener(new RemoveLineItemListener(this, index));
		popupMenu.show();
	}
}
