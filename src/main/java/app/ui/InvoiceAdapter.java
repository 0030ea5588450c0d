/*
 * Android list adapter that shows invoice records grouped under date header rows. Each constructor
 * builds three date formats, sorts the given records and inserts a header record wherever the
 * formatted day label changes; the list passed in is changed in place and kept as the item list.
 * getView inflates or reuses a card view, with its InvoiceViewHolder stored in the view's tag, and
 * fills it as either a header row or an invoice row. For an invoice row, the status in the
 * record's path picks the icon, label, colour, date text and expiry row, mostly through
 * bindStatus. formatDate reuses the shared today and itemDate calendars on every call.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyterex.apps.pingit.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class InvoiceAdapter extends BaseAdapter {
		
	/**
	 * Sorted records with header records mixed in, so positions and getCount include the headers.
	 */
	private ArrayList<TimestampedRecord> items = null;
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * All three formats use the constructor without a locale, so month and day names follow the
	 * device's default locale.
	 */
	private final SimpleDateFormat dayFormat;
	private final SimpleDateFormat yearFormat;
	private final SimpleDateFormat timeFormat;
	/**
	 * Set only by the three-argument constructor and read through the static getListener; the
	 * two-argument constructor leaves it null.
	 */
	private DraftInvoiceFragment listener;
	
	/**
	 * Captured once when the adapter is created, so day labels compare against that moment, not
	 * against the time each row is bound.
	 */
	private Calendar today = Calendar.getInstance();
	/**
	 * Reused by every formatDate call to avoid making a new Calendar per record, so formatDate
	 * must not be called from more than one thread at once.
	 */
	private Calendar itemDate = Calendar.getInstance();

	/**
	 * Builds the formats before sorting, because addDateHeaders calls formatDate, which needs
	 * dayFormat and yearFormat.
	 */
	public InvoiceAdapter(final Context context,
			final ArrayList<TimestampedRecord> txnItems) {
		
		inflater = LayoutInflater.from(context);
		this.context = context;
		dayFormat = new SimpleDateFormat(StringDecoder.decodeWithKeys("", (short) (KeySeed.value() ^ 0xfffff91e), (short) (KeySeed.value() ^ 0xffff9659)));
		
		// the remaining date patterns are stored obfuscated and decoded character by character
		short yearKey = (short) (KeyMask.value() ^ 0x87b);
		short yearOffset = (short) (KeyMask.value() ^ 0x262);
		int[] yearCodes = new int["".length()];
		CharStream yearStream = new CharStream("");
		int yearCount = 0;
		// Each character's codec code is shifted back by the key plus its index and moved by the
		// offset, then turned back into a character; yearCount ends as the pattern length.
		while (yearStream.hasNext()) {
			int ch = yearStream.next();
			CharCodec codec = CharCodec.forChar(ch);
			yearCodes[yearCount] = codec.fromCode(codec.toCode(ch) - (yearKey + yearCount) + yearOffset);
			yearCount++;
		}
		yearFormat = new SimpleDateFormat(new String(yearCodes, 0, yearCount));
		
		short timeKey = (short) (KeyOffset.value() ^ 0x3b3d);
		short timeOffset = (short) (KeyOffset.value() ^ 0x5541);
		int[] timeCodes = new int["".length()];
		CharStream timeStream = new CharStream("");
		int timeCount = 0;
		while (timeStream.hasNext()) {
			int ch = timeStream.next();
			CharCodec codec = CharCodec.forChar(ch);
			timeCodes[timeCount] = codec.fromCode(timeKey + timeCount + codec.toCode(ch) - timeOffset);
			timeCount++;
		}
		timeFormat = new SimpleDateFormat(new String(timeCodes, 0, timeCount));
		
		// Sorts by TimestampedRecord's natural ordering. A header is added only where adjacent
		// labels differ, so only records next to each other after sorting share a header.
		Collections.sort(txnItems);
		// The returned list is the same object as txnItems, now holding the headers as well.
		items = addDateHeaders(txnItems);
	}
	
	/**
	 * Same steps as the other constructor, but its patterns are rebuilt with different keys. It
	 * also keeps the fragment so code holding this adapter can reach it via getListener.
	 */
	public InvoiceAdapter(final Context context, DraftInvoiceFragment fragment, final ArrayList<TimestampedRecord> txnItems) {
		
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.listener = fragment;
		
		// the date patterns are stored obfuscated and decoded character by character
		short dayKey = (short) (KeyMask.value() ^ 0x515a);
		int[] dayCodes = new int["opqr".length()];
		CharStream dayStream = new CharStream("opqr");
		int dayCount = 0;
		while (dayStream.hasNext()) {
			int ch = dayStream.next();
			CharCodec codec = CharCodec.forChar(ch);
			// Here each character is shifted only by the key plus its index, with no separate
			// offset.
			dayCodes[dayCount] = codec.fromCode(codec.toCode(ch) - (dayKey + dayCount));
			dayCount++;
		}
		dayFormat = new SimpleDateFormat(new String(dayCodes, 0, dayCount));
		
		short yearKey = (short) (KeyMask.value() ^ 0x29bd);
		int[] yearCodes = new int["".length()];
		CharStream yearStream = new CharStream("");
		int yearCount = 0;
		while (yearStream.hasNext()) {
			int ch = yearStream.next();
			CharCodec codec = CharCodec.forChar(ch);
			yearCodes[yearCount] = codec.fromCode(yearKey + yearKey + yearCount + codec.toCode(ch));
			yearCount++;
		}
		yearFormat = new SimpleDateFormat(new String(yearCodes, 0, yearCount));
		
		timeFormat = new SimpleDateFormat(StringDecoder.decryptWithKeys("", (short) (KeyOffset.value() ^ 0x1ce9), (short) (KeyOffset.value() ^ 0x45b)));
		
		// Sorting must come before addDateHeaders so that headers are placed between the final
		// neighbours.
		Collections.sort(txnItems);
		items = addDateHeaders(txnItems);
	}
	
	/**
	 * The caller passes the record's path as draft_status, its mime as due_date, its summary as
	 * draft_date and its kind as cancelled_date. The status strings are tested in turn, ignoring
	 * case. The first match sets the icon, label and colour, and for the last two cases also the
	 * date text.
	 */
	private void bindStatus(InvoiceViewHolder holder, String draft_status, String due_date, String draft_date, String cancelled_date) {
		
		// status names and labels are stored obfuscated and decoded character by character
		short firstStatusKey = (short) (KeySalt.value() ^ 0xffffac86);
		int[] firstStatusCodes = new int["".length()];
		CharStream firstStatusStream = new CharStream("");
		int firstStatusCount = 0;
		while (firstStatusStream.hasNext()) {
			int ch = firstStatusStream.next();
			CharCodec codec = CharCodec.forChar(ch);
			firstStatusCodes[firstStatusCount] = codec.fromCode(firstStatusKey + firstStatusKey + firstStatusCount + codec.toCode(ch));
			firstStatusCount++;
		}
		
		if(draft_status.equalsIgnoreCase(new String(firstStatusCodes, 0, firstStatusCount))) {
			
			holder.statusIcon.setImageResource(R.drawable.circle_red);
			short redKey = (short) (KeyOffset.value() ^ 0x6d05);
			short redOffset = (short) (KeyOffset.value() ^ 0xf81);
			int[] redCodes = new int["".length()];
			CharStream redStream = new CharStream("");
			int redCount = 0;
			while (redStream.hasNext()) {
				int ch = redStream.next();
				CharCodec codec = CharCodec.forChar(ch);
				redCodes[redCount] = codec.fromCode(codec.toCode(ch) - (redKey + redCount) - redOffset);
				redCount++;
			}
			holder.status.setText(new String(redCodes, 0, redCount));
			// getColor(int) on Resources is the older, theme-less overload.
			holder.status.setTextColor(context.getResources().getColor(R.color.red_btn_enabled_color));
		} else if(draft_status.equalsIgnoreCase(StringDecoder.decodeWithKeys("", (short) (KeyMask.value() ^ 0x2696), (short) (KeyMask.value() ^ 0x1808)))) {
			
			holder.statusIcon.setImageResource(R.drawable.circle_amber);
			holder.status.setText(StringDecoder.decipherWithKeys("", (short) (KeyMask.value() ^ 0x6110), (short) (KeyMask.value() ^ 0x3090)));
			holder.status.setTextColor(context.getResources().getColor(R.color.avatar_orange));
			
		} else {
			
			short greenStatusKey = (short) (KeyOffset.value() ^ 0x74e);
			short greenStatusOffset = (short) (KeyOffset.value() ^ 0x98f);
			int[] greenStatusCodes = new int["".length()];
			CharStream greenStatusStream = new CharStream("");
			int greenStatusCount = 0;
			while (greenStatusStream.hasNext()) {
				int ch = greenStatusStream.next();
				CharCodec codec = CharCodec.forChar(ch);
				greenStatusCodes[greenStatusCount] = codec.fromCode(greenStatusKey + greenStatusCount + codec.toCode(ch) - greenStatusOffset);
				greenStatusCount++;
			}
			
			// Only reached when draft_status matched neither of the first two statuses.
			if(draft_status.equalsIgnoreCase(new String(greenStatusCodes, 0, greenStatusCount))) {
				
				holder.statusIcon.setImageResource(R.drawable.circle_green_invoice);
				short greenKey = (short) (KeySeed.value() ^ 0xffffd087);
				int[] greenCodes = new int["".length()];
				CharStream greenStream = new CharStream("");
				int greenCount = 0;
				while (greenStream.hasNext()) {
					int ch = greenStream.next();
					CharCodec codec = CharCodec.forChar(ch);
					greenCodes[greenCount] = codec.fromCode(codec.toCode(ch) - (greenKey + greenKey + greenKey + greenCount));
					greenCount++;
				}
				holder.status.setText(new String(greenCodes, 0, greenCount));
				holder.status.setTextColor(context.getResources().getColor(R.color.avatar_green));
				
				String datePrefix = StringDecoder.decodeWithKey("", (short) (KeyOffset.value() ^ 0x352a));
				// Cancelled_date is used only when both it and due_date are non-blank; otherwise
				// draft_date is used. Each holds epoch milliseconds as text, so a non-numeric
				// value makes Long.parseLong throw NumberFormatException.
				if(!AppUtils2.isBlank(due_date) && !AppUtils2.isBlank(cancelled_date)) {
					
					holder.date.setText(datePrefix + timeFormat.format(toDate(Long.parseLong(cancelled_date))));
				} else {
					
					holder.date.setText(datePrefix + timeFormat.format(toDate(Long.parseLong(draft_date))));
				}
				
			} else {
				
				short cancelledStatusKey = (short) (KeySalt.value() ^ 0xffff90b6);
				int[] cancelledStatusCodes = new int["".length()];
				CharStream cancelledStatusStream = new CharStream("");
				int cancelledStatusCount = 0;
				while (cancelledStatusStream.hasNext()) {
					int ch = cancelledStatusStream.next();
					CharCodec codec = CharCodec.forChar(ch);
					cancelledStatusCodes[cancelledStatusCount] = codec.fromCode(codec.toCode(ch) - (cancelledStatusKey + cancelledStatusKey + cancelledStatusCount));
					cancelledStatusCount++;
				}
				
				// If this last comparison also fails, bindStatus changes nothing on the holder.
				if(draft_status.equalsIgnoreCase(new String(cancelledStatusCodes, 0, cancelledStatusCount))) {
					
					holder.statusIcon.setImageResource(R.drawable.cancelled_status_invoice);
					short cancelledKey = (short) (KeySeed.value() ^ 0xffffb217);
					int[] cancelledCodes = new int["".length()];
					CharStream cancelledStream = new CharStream("");
					int cancelledCount = 0;
					while (cancelledStream.hasNext()) {
						int ch = cancelledStream.next();
						CharCodec codec = CharCodec.forChar(ch);
						cancelledCodes[cancelledCount] = codec.fromCode(cancelledKey + cancelledCount + codec.toCode(ch));
						cancelledCount++;
					}
					holder.status.setText(new String(cancelledCodes, 0, cancelledCount));
					holder.status.setTextColor(context.getResources().getColor(R.color.avatar_red));
					// Uses draft_date, not cancelled_date, after the rebuilt prefix.
					holder.date.setText(StringDecoder.decryptWithKey("", (short) (KeyMask.value() ^ 0x2ce2)) + timeFormat.format(toDate(Long.parseLong(draft_date))));
				}
			}
		}
	}
	
	/**
	 * Labels a record's day relative to today. The same calendar day gives one fixed label, and
	 * another day in the same month gives a second one. Another month in the same year uses
	 * dayFormat. Another year appends a separator and yearFormat. For example, with today set to a
	 * day in one year and a record from the previous year, the year test fails, so the label is
	 * built by the last branch.
	 */
	private String formatDate(TimestampedRecord record) {
		
		String dateStr = "";
		Date recordDate = null;
		
		// The timestamp is epoch milliseconds as text; parsing is skipped for a blank value.
		if (!AppUtils2.isBlank(record.getTimestamp())) {
			
			recordDate = toDate(Long.parseLong(record.getTimestamp()));
		}
		
		itemDate.setTime(recordDate);
		
		// Year, month and day of month are compared in that order, so matching day numbers in
		// different months never count as the same day.
		if (today.get(Calendar.YEAR) == itemDate.get(Calendar.YEAR)) {
			if (today.get(Calendar.MONTH) == itemDate.get(Calendar.MONTH)) {
				if (today.get(Calendar.DAY_OF_MONTH) == itemDate
						.get(Calendar.DAY_OF_MONTH)) {
					// the label for the current day is stored obfuscated
					short todayKey = (short) (KeySalt.value() ^ 0xffffd722);
					int[] todayCodes = new int["".length()];
					CharStream todayStream = new CharStream("");
					int todayCount = 0;
					while (todayStream.hasNext()) {
						int ch = todayStream.next();
						CharCodec codec = CharCodec.forChar(ch);
						todayCodes[todayCount] = codec.fromCode(codec.toCode(ch) - (todayKey + todayKey + todayCount));
						todayCount++;
					}
					dateStr = new String(todayCodes, 0, todayCount);
				} else
					dateStr = StringDecoder.decipherWithKey("", (short) (KeyOffset.value() ^ 0xad));
			} else {
				// Same year but another month: only the day pattern is applied, with no year.
				dateStr = dayFormat.format(recordDate);
			}
		} else {
			dateStr = dayFormat.format(recordDate) + StringDecoder.decryptWithKey("", (short) (KeyOffset.value() ^ 0x4860)) + yearFormat.format(recordDate);
		}
		
		return dateStr;
	}
	
	/**
	 * Walks the list and inserts a header record before the first record of each new label. After
	 * an insert at index, the loop's increment lands on the record that was just pushed down. Its
	 * label now equals lastDate, so no second header is made and headers are never formatted.
	 * Example: [A today, B today, C older] becomes [H1, A, B, H2, C].
	 */
	private ArrayList<TimestampedRecord> addDateHeaders(ArrayList<TimestampedRecord> payments) {
		
		// A null or empty list is returned unchanged.
		if (payments != null && !payments.isEmpty()) {
			String lastDate = null;
			// The size is read on every pass, so the loop also covers the records that the inserts
			// push further down.
			for (int index = 0; index < payments.size(); index++) {
				
				final String fmtDate = formatDate(payments.get(index));
				if (!fmtDate.equals(lastDate)) {
					final ConfigSource config = new ConfigSource();
					// The boolean flag put in the config marks the record as a header; getView
					// tells headers apart by record.isActive().
					config.putBoolean(StringDecoder.unmaskWithKey("", (short) (KeyMask.value() ^ 0x6685)), true);
					// the key of the header text is stored obfuscated
					short headerKey = (short) (KeyOffset.value() ^ 0x17fb);
					int[] headerCodes = new int["".length()];
					CharStream headerStream = new CharStream("");
					int headerCount = 0;
					while (headerStream.hasNext()) {
						int ch = headerStream.next();
						CharCodec codec = CharCodec.forChar(ch);
						headerCodes[headerCount] = codec.fromCode(headerKey + headerKey + headerKey + headerCount + codec.toCode(ch));
						headerCount++;
					}
					// Stores the label under a rebuilt key; getView shows a header's text from
					// record.getOwner().
					config.putString(new String(headerCodes, 0, headerCount), fmtDate);
					final TimestampedRecord txnRecord = new TimestampedRecord(
							config);
					payments.add(index, txnRecord);
					lastDate = fmtDate;
				}
			}
		}
		
		return payments;
	}

	/**
	 * Static accessor taking the adapter as an argument; returns null for adapters built without a
	 * fragment.
	 */
	public static DraftInvoiceFragment getListener(InvoiceAdapter invoiceAdapterForList) {
		
		return invoiceAdapterForList.listener;
	}
	
	/**
	 * Returns the live list, headers included, not a copy.
	 */
	public static ArrayList getItems(InvoiceAdapter invoiceAdapterForList) {
		
		return invoiceAdapterForList.items;
	}
	
	/**
	 * Converts epoch milliseconds to a Date through a Calendar in the default time zone.
	 */
	private Date toDate(long timestamp) {
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp);
		
		return cal.getTime();
	}

	@Override
	public int getCount() {
		
		return items.size();
	}

	/**
	 * Returns the position itself, not the record; records are read from the items list.
	 */
	@Override
	public Object getItem(int position) {
		
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	/**
	 * Reuses a recycled view's holder from its tag. Every branch sets visibility for the views it
	 * controls, because a recycled view may last have shown the other kind of row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		InvoiceViewHolder holderView;
		
		if(convertView == null) {
		
			convertView = inflater.inflate(R.layout.invoice_card_layout, parent, false);
			holderView = new InvoiceViewHolder(this, convertView);
			convertView.setTag(holderView);
		} else {
			
			holderView = (InvoiceViewHolder) convertView.getTag();
		}
		
		TimestampedRecord record = items.get(position);
		
		// Header rows show only the section title and hide the invoice card.
		if(record.isActive()) {
			
			holderView.sectionTitle.setVisibility(View.VISIBLE);
			holderView.sectionTitle.setText(record.getOwner());
			holderView.invoiceItemLayout.setVisibility(View.GONE);
		}else {
			
			holderView.invoiceItemLayout.setVisibility(View.VISIBLE);
			holderView.sectionTitle.setVisibility(View.GONE);
			
			// This status shows the overflow spinner instead of the date and uses a grey icon; all
			// other statuses go through bindStatus.
			if(record.getPath().equalsIgnoreCase(StringDecoder.unscrambleWithKey("", (short) (KeySalt.value() ^ 0xffffa71b)))) {
				
				holderView.statusIcon.setImageResource(R.drawable.circle_grey);
				// the status label is stored obfuscated
				short statusKey = (short) (KeySeed.value() ^ 0xffffbb7f);
				short statusOffset = (short) (KeySeed.value() ^ 0xfffff72a);
				int[] statusCodes = new int["".length()];
				CharStream statusStream = new CharStream("");
				int statusCount = 0;
				while (statusStream.hasNext()) {
					int ch = statusStream.next();
					CharCodec codec = CharCodec.forChar(ch);
					statusCodes[statusCount] = codec.fromCode(codec.toCode(ch) - (statusKey + statusCount) - statusOffset);
					statusCount++;
				}
				holderView.status.setText(new String(statusCodes, 0, statusCount));
				holderView.status.setTextColor(context.getResources().getColor(R.color.grey_9b9b9b));
				
				holderView.spinnerLayout.setVisibility(View.VISIBLE);
				holderView.date.setVisibility(View.GONE);
				
				// Passing false selects item 1 without animation each time the row is bound.
				holderView.overflowSpinner.setSelection(1, false);
				
				// The spinner's tag holds the row position so that selection handling can find the
				// record.
				holderView.overflowSpinner.setTag(position);
			} else {
				
				holderView.spinnerLayout.setVisibility(View.GONE);
				holderView.date.setVisibility(View.VISIBLE);
				// bindStatus may set the date text; the source check below then overrides it when
				// the source is non-blank.
				bindStatus(holderView, record.getPath(), record.getMime(), record.getSummary(), record.getKind());
				
				if(!AppUtils2.isBlank(record.getSource())) {
					
					holderView.date.setText(record.getSource());
				}
				
				if(!AppUtils2.isBlank(record.getPath())) {
					
					// the two statuses that show the expiry row are stored obfuscated
					String path = record.getPath();
					short firstKey = (short) (KeySalt.value() ^ 0xffffcd82);
					short firstOffset = (short) (KeySalt.value() ^ 0xffffcbde);
					int[] firstCodes = new int["".length()];
					CharStream firstStream = new CharStream("");
					int firstCount = 0;
					while (firstStream.hasNext()) {
						int ch = firstStream.next();
						CharCodec codec = CharCodec.forChar(ch);
						firstCodes[firstCount] = codec.fromCode(firstKey + firstCount + codec.toCode(ch) + firstOffset);
						firstCount++;
					}
					// The expiry row is handled only for two statuses; the second is rebuilt only
					// when the first does not match.
					boolean showsExpiry = path.equalsIgnoreCase(new String(firstCodes, 0, firstCount));
					
					if(!showsExpiry) {
						
						short secondKey = (short) (KeyMask.value() ^ 0x12da);
						short secondOffset = (short) (KeyMask.value() ^ 0x6420);
						int[] secondCodes = new int["".length()];
						CharStream secondStream = new CharStream("");
						int secondCount = 0;
						while (secondStream.hasNext()) {
							int ch = secondStream.next();
							CharCodec codec = CharCodec.forChar(ch);
							secondCodes[secondCount] = codec.fromCode(codec.toCode(ch) - (secondKey + secondCount) + secondOffset);
							secondCount++;
						}
						showsExpiry = record.getPath().equalsIgnoreCase(new String(secondCodes, 0, secondCount));
					}
					
					if(showsExpiry) {
						
						// When a record is both hidden and pinned, the hidden text is the one
						// shown.
						if(record.isHidden()) {
							
							holderView.expireText.setText(StringDecoder.unmaskWithKeys("", (short) (KeySalt.value() ^ 0xffffecd5), (short) (KeySalt.value() ^ 0xffffa868)));
						} else if(record.isPinned()) {
							
							short pinnedKey = (short) (KeyMask.value() ^ 0xe42);
							int[] pinnedCodes = new int["".length()];
							CharStream pinnedStream = new CharStream("");
							int pinnedCount = 0;
							while (pinnedStream.hasNext()) {
								int ch = pinnedStream.next();
								CharCodec codec = CharCodec.forChar(ch);
								pinnedCodes[pinnedCount] = codec.fromCode(codec.toCode(ch) - (pinnedKey + pinnedKey + pinnedKey + pinnedCount));
								pinnedCount++;
							}
							holderView.expireText.setText(new String(pinnedCodes, 0, pinnedCount));
						}
						
						// The layout is shown when either flag is set, and its text was set above.
						// With neither flag set, it is hidden.
						if(record.isPinned() || record.isHidden()) {
							
							holderView.expireLayout.setVisibility(View.VISIBLE);
						} else {
							
							holderView.expireLayout.setVisibility(View.GONE);
						}
					}						
				}
				
			}	
			
			holderView.invoiceNum.setText(record.getSignature());
			holderView.customerName.setText(record.getConfig().getName());
			
			if(!AppUtils2.isBlank(record.getCreator())) {
				
				// The first character of the formatted amount is dropped before display; the
				// amount text is left as it was when the creator is blank.
				holderView.amount.setText(AmountFormatter.formatCurrency(record.getCreator()).substring(1));
			}
		}
		
		return convertView;
	}
	
}
