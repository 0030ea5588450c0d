/*
 * Binds ConfigBundle rows into a RecyclerView list of group payment contacts. onBindViewHolder
 * fills in the name, a payment status worked out from the due and paid amounts, an avatar from
 * AvatarFactory, and a divider. setItems swaps the backing list and redraws every row. markAsPaid
 * opens a confirmation dialog for one row, and that dialog's ConfirmClickListener2 carries the
 * contact's error text. Holders can reach the activity through the static getActivity.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class GroupRequestAdapter extends RecyclerView.Adapter<ContactViewHolder3>  {
	
	private BaseActivity activity;
	/**
	 * This raw list holds ConfigBundle entries. getItem and onBindViewHolder cast each element, so
	 * any other type fails with ClassCastException.
	 */
	private ArrayList items;
	private ContactLoader imageLoader;
	private DecimalFormat amountFormat;
	

	public GroupRequestAdapter(BaseActivity activity, ArrayList<ConfigBundle> conacts) {
		this.activity = activity;
		this.items = conacts;
		imageLoader = new ContactLoader(activity);
    	// The US locale keeps the decimal separator fixed whatever the device language is.
    	amountFormat = (DecimalFormat)DecimalFormat.getInstance(Locale.US);
    	amountFormat.applyPattern(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffa0ab),
    			(short) (RandomSource.nextInt() ^ 0xfffff974)));
	}

	public static BaseActivity getActivity(GroupRequestAdapter adapter) {
		return adapter.activity;
	}

	@Override
	public void onBindViewHolder(ContactViewHolder3 holder, int position) {
		 
		 ConfigBundle contact = (ConfigBundle) items.get(position);
		 holder.nameView.setText(contact.getUserAgent());
		 // Status is only worked out when both amount texts are non-blank. Double.parseDouble
		 // throws NumberFormatException on text that is not a number.
		 if (!StringUtils2.isBlank(contact.getHintText()) && !StringUtils2.isBlank(contact.getValueText())) {
			 double amountDue = Double.parseDouble(contact.getHintText());
			 double amountPaid = Double.parseDouble(contact.getValueText());
			 
			 Double dueMinusPaid = amountDue - amountPaid;
			 String currency = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x6c25), (short) (SeedGenerator2.nextInt() ^ 0x3f));
			 
			 // The three blocks below have conditions that do not overlap (fully paid, nothing
			 // paid, part or over paid), so at most one of them sets the row. In each block, a
			 // retry count of 3 or 5 shows didnt_pay with the amount due and a red cross instead.
			 if (amountDue == amountPaid && dueMinusPaid == 0) {
				 if (contact.getRetryCount() == 3 || contact.getRetryCount() == 5) {
					 holder.amountPaidView.setText(activity.getResources().getString(R.string.didnt_pay));
					 // Amounts are formatted from a BigDecimal of the original text rather than
					 // from the parsed doubles.
					 holder.amountView.setText(currency + amountFormat.format(new BigDecimal(contact.getHintText())));
					 holder.checkedView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icn_cross_red));
					 holder.checkedView.setVisibility(View.VISIBLE);
					 holder.markPaidButton.setVisibility(View.GONE);
				 } else {
					 holder.amountPaidView.setText(activity.getResources().getString(R.string.group_req_paid));
					 holder.amountView.setText(currency + amountFormat.format(new BigDecimal(contact.getValueText())));
					 holder.checkedView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icn_tick_green));
					 holder.checkedView.setVisibility(View.VISIBLE);
					 holder.markPaidButton.setVisibility(View.GONE);
				 }
			 }
			 
			 // When nothing is paid yet, the row shows the amount due, hides the tick, and shows
			 // the mark-paid button tagged with this row's position.
			 if (amountDue > 0 && amountPaid == 0) {				 
				 if (contact.getRetryCount() == 3 || contact.getRetryCount() == 5) {
					 holder.amountPaidView.setText(activity.getResources().getString(R.string.didnt_pay));
					 holder.amountView.setText(currency + amountFormat.format(new BigDecimal(contact.getHintText())));
					 holder.checkedView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icn_cross_red));
					 holder.checkedView.setVisibility(View.VISIBLE);
					 holder.markPaidButton.setVisibility(View.GONE);
				 } else {
					 holder.amountPaidView.setText(activity.getResources().getString(R.string.owes));
					 holder.amountView.setText(currency + amountFormat.format(new BigDecimal(contact.getHintText())));
					 holder.checkedView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icn_tick_green));
					 holder.checkedView.setVisibility(View.GONE);
					 holder.markPaidButton.setVisibility(View.VISIBLE);
					 holder.markPaidButton.setTag(position);
				 }
			 }
			 
			 // Example: due 20 and paid 5 leave a difference of 15, so the row shows the paid text
			 // with the paid amount, then a separator and the due amount.
			 if ((amountDue > 0 && dueMinusPaid > 0 && amountPaid > 0) || (amountDue > 0 && dueMinusPaid < 0 && amountPaid > 0)) {
				 if (contact.getRetryCount() == 3 || contact.getRetryCount() == 5) {
					 holder.amountPaidView.setText(activity.getResources().getString(R.string.didnt_pay));
					 holder.amountView.setText(currency + amountFormat.format(new BigDecimal(contact.getHintText())));
					 holder.checkedView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icn_cross_red));
					 holder.checkedView.setVisibility(View.VISIBLE);
					 holder.markPaidButton.setVisibility(View.GONE);
				 } else {
					 holder.amountPaidView.setText(activity.getResources().getString(R.string.paid));
					 holder.amountView.setText(currency + amountFormat.format(new BigDecimal(contact.getValueText())) + StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffce45)) + amountFormat.format(new BigDecimal(contact.getHintText())));
					 holder.checkedView.setImageDrawable(activity.getResources().getDrawable(R.drawable.icn_tick_green));
					 holder.checkedView.setVisibility(View.VISIBLE);
					 holder.markPaidButton.setVisibility(View.GONE);
				 }
			 }
		 }
		 String zoneText = contact.getZoneText();
		 ListRowItem contactImage = AvatarFactory.imageAvatar(imageLoader, contact.getUserAgent(), zoneText, activity);
		 // A count other than -1 is used as an image resource id and clears the initials.
		 // Otherwise the code tries initials with an icon, then an icon alone, then the default
		 // avatar, in that order.
		 if (contactImage.getCount() != -1) {
	   			holder.avatarView.setImageResource(contactImage.getCount());
	   			holder.avatarView.setPadding(0, 0, 0, 0);
	   			holder.initialsView.setText("");
	   		}
	   		else if (contactImage.getTitle() != null && contactImage.getIcon() != null) {
	   			holder.initialsView.setVisibility(View.VISIBLE);
	   			holder.initialsView.setText(contactImage.getTitle());
	   			holder.avatarView.setPadding(0, 0, 0, 0);
	   			holder.avatarView.setImageDrawable(contactImage.getIcon());
	   		}
	   		else if (contactImage.getIcon() != null) {
	   			holder.initialsView.setText("");
	   			holder.avatarView.setImageDrawable(contactImage.getIcon());
	   		}
	   		else {
	   			ListRowItem defaultAvatar = AvatarFactory.defaultAvatar();
                holder.avatarView.setImageDrawable(defaultAvatar.getIcon());
	   		}

		 // The last row hides its divider.
		 if (position == items.size()-1) {
			 holder.dividerView.setVisibility(View.GONE);
         } else {
        	 holder.dividerView.setVisibility(View.VISIBLE);
         }

	}
	
	/**
	 * Replaces the list reference itself and redraws every row with notifyDataSetChanged.
	 */
	public void setItems(ArrayList items) {
		this.items = items;		 
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public long getItemId(int i) {
		// Ids are the positions, so they shift whenever the list is replaced.
		return i;
	}

	@Override
	public ContactViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
	    View view = LayoutInflater.from(parent.getContext())
	            .inflate(R.layout.group_req_pay_contact_list_item, parent, false);
	    return new ContactViewHolder3(this, view);
    }
	
	public ConfigBundle getItem(int position) {
		return (ConfigBundle) items.get(position);
	}

	public static void markAsPaid(GroupRequestAdapter adapter, int position) {
		adapter.showMarkAsPaidDialog(position);
	}
	
	/**
	 * Builds the dialog from the contact at position. Its error text becomes the hash that the
	 * confirm listener is built with, and the message is formatted with its user agent name.
	 */
	private void showMarkAsPaidDialog(int position) {
		final ConfigBundle contact = (ConfigBundle) items.get(position);
		String actionHashString = contact.getErrorText();
		String title = activity.getResources().getString(R.string.mark_as_paid_dialog_title);
		String message = activity.getString(R.string.mark_as_paid_dialog_message, contact.getUserAgent());
		ConfirmClickListener2 listener = new ConfirmClickListener2(this, actionHashString);
		short tagKey = (short) (SeedGenerator2.nextInt() ^ 0x6b52);
		short tagOffset = (short) (SeedGenerator2.nextInt() ^ 0x1bf4);
		int[] tagCodes = new int["".length()];
		CharCursor tagCursor = new CharCursor("");
		int tagCount = 0;
		// Each code from the cursor goes through its CharCodec with the key, the running index and
		// the offset to form the dialog tag.
		while (tagCursor.hasNext()) {
			int code = tagCursor.next();
			CharCodec codec = CharCodec.of(code);
			tagCodes[tagCount] = codec.encode(tagKey + tagCount + codec.decode(code) + tagOffset);
			tagCount++;
		}
		String dialogTag = new String(tagCodes, 0, tagCount);
		short typeKey = (short) (RandomSource.nextInt() ^ 0xffffd842);
		short typeOffset = (short) (RandomSource.nextInt() ^ 0xfffff673);
		int[] typeCodes = new int["".length()];
		CharCursor typeCursor = new CharCursor("");
		int typeCount = 0;
		// The second string passed to showConfirmDialog is built the same way, but it subtracts
		// the key plus index before adding the offset.
		while (typeCursor.hasNext()) {
			int code = typeCursor.next();
			CharCodec codec = CharCodec.of(code);
			typeCodes[typeCount] = codec.encode(codec.decode(code) - (typeKey + typeCount) + typeOffset);
			typeCount++;
		}
		activity.showConfirmDialog(
				dialogTag, 
				new String(typeCodes, 0, typeCount), 
				title,
		        message, 
		        false, 
		        listener, 
		        null);				

	}
	
}
