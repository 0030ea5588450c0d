/*
 * Binds the host PayeesActivity's recipient list to saved-payee rows and recycles them through a
 * RowViewHolder3 tag. Each row shows the payee name, a subtitle and an avatar. The subtitle is
 * either a formatted mobile number or a currency code with its description. The avatar is either a
 * letter image or a default icon. The arrow is hidden on the last row, and the three-dot badge
 * opens the host's popup for that row's position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class SavedPayeesAdapter extends BaseAdapter {
    public final PayeesActivity host;
    private LayoutInflater inflater;
    public TextView noResultsView;

    public SavedPayeesAdapter(PayeesActivity activity, Context context) {
        this.host = activity;
        this.inflater = LayoutInflater.from(context);
        this.noResultsView = (TextView) activity.findViewById(R.id.tvNoResultsFound);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // A null recipient list counts as zero rows, so the list renders empty instead of failing.
        if (PayeesActivity.getRecipients(this.host) != null) {
            return PayeesActivity.getRecipients(this.host).size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Returns the boxed position, not the payee. Code that needs the entry reads the host's
        // list at that index.
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
        RowViewHolder3 holder;
        View view = convertView;
        // Child views are looked up once per inflated row and stored in the tag. Recycled rows
        // reuse the holder, so every bind below must reset every view it touches.
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.saved_payees_list_item, (ViewGroup) null);
            holder = new RowViewHolder3(this);
            holder.detailView = (TextView) view.findViewById(R.id.tvItemName);
            holder.iconView = (ImageView) view.findViewById(R.id.img_avatar);
            holder.labelView = (TextView) view.findViewById(R.id.tvItemDesc);
            holder.subtitleView = (TextView) view.findViewById(R.id.txt_initials);
            holder.arrowView = (ImageView) view.findViewById(R.id.imageView2);
            holder.badgeView = (ImageView) view.findViewById(R.id.ivThreeDot);
            holder.container = (FrameLayout) view.findViewById(R.id.avatar_layout);
            view.setTag(holder);
        } else {
            holder = (RowViewHolder3) convertView.getTag();
        }
        // Every entry at position must be a PaymentDetails3, because each field is read by casting
        // the same list element.
        String accountTokenDesc = ((PaymentDetails3) PayeesActivity.getRecipients(this.host).get(position)).getAccessToken();
        String mobileNum = ((PaymentDetails3) PayeesActivity.getRecipients(this.host).get(position)).getButtonText();
        String currencyCode = ((PaymentDetails3) PayeesActivity.getRecipients(this.host).get(position)).getExchangeRateInfo();
        String currencyDesc = ((PaymentDetails3) PayeesActivity.getRecipients(this.host).get(position)).getSubtitle();
        holder.detailView.setText(accountTokenDesc);
        // If no mobile number is present, the subtitle is code plus separator plus description,
        // and only when both are non-blank. Otherwise the text is cleared so a recycled row does
        // not keep an old subtitle.
        if (AppUtils2.isBlank(mobileNum)) {
            if (!AppUtils2.isBlank(currencyCode) && !AppUtils2.isBlank(currencyDesc)) {
                holder.labelView.setText(currencyCode + StringDecryptor.decryptString(",\n.", (short) (SeedGenerator2.nextInt() ^ 8291)) + currencyDesc);
            } else {
                holder.labelView.setText((CharSequence) null);
            }
        } else {
            String desc = mobileNum.trim();
            // Trims the number, strips every match of a runtime-built regex, then splits it into
            // the first four characters and the rest.
            String tempDesc = desc.replaceAll(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff82c4), (short) (SeedGenerator.seedInt() ^ 0xffff8aff)), "");
            // At least four characters must remain after stripping, or substring throws
            // StringIndexOutOfBoundsException.
            String formatedMobileNumber = tempDesc.substring(0, 4);
            String remainder = tempDesc.substring(4);
            StringBuilder patternBuilder = new StringBuilder();
            short patternKey = (short) (SeedGenerator.seedInt() ^ 0xfffff2a2);
            short patternOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa9a3);
            int[] patternCodes = new int["".length()];
            CodePointIterator patternIterator = new CodePointIterator("");
            int patternCount = 0;
            while (patternIterator.hasNext()) {
                int codePoint = patternIterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                patternCodes[patternCount] = codec.fromIndex(patternKey + patternCount + codec.toIndex(codePoint) - patternOffset);
                patternCount++;
            }
            // The regex applied to the remainder is joined from three runtime-built pieces in this
            // order.
            String pattern = patternBuilder.append(new String(patternCodes, 0, patternCount))
                    .append(StringDecryptor.decryptShift("3", (short) (SeedGenerator.seedInt() ^ 0xffff8c2d)))
                    .append(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 11338))).toString();
            short replacementKey = (short) (SeedGenerator2.nextInt() ^ 0xdeb);
            int[] replacementCodes = new int["".length()];
            CodePointIterator replacementIterator = new CodePointIterator("");
            int replacementCount = 0;
            while (replacementIterator.hasNext()) {
                int codePoint = replacementIterator.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                replacementCodes[replacementCount] = codec.fromIndex(codec.toIndex(codePoint) - (replacementKey + replacementKey + replacementCount));
                replacementCount++;
            }
            // Applies the assembled regex across the remainder, then trims. The label becomes the
            // four-character head, a separator, and this result.
            String number = remainder.replaceAll(pattern, new String(replacementCodes, 0, replacementCount)).trim();
            holder.labelView.setText(formatedMobileNumber + StringDecryptor.decryptXor("^", (short) (RandomSource2.nextRandomInt() ^ 19194)) + number);
        }
        // A letter avatar is used only when the name is non-blank and its first character passes
        // matchesPattern6. The upper-cased first character is shown over it.
        if (!AppUtils2.isBlank(accountTokenDesc) && AppUtils2.matchesPattern6(String.valueOf(accountTokenDesc.charAt(0)).trim())) {
            holder.iconView.setImageDrawable(ImageUtils.createLetterAvatar(this.host, accountTokenDesc));
            // Clears the blue circle background that the else branch may have set on this recycled
            // view.
            holder.iconView.setBackgroundResource(0);
            holder.subtitleView.setText(String.valueOf(accountTokenDesc.toUpperCase().charAt(0)));
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.iconView.setImageResource(R.drawable.default_avatar_icon);
            holder.iconView.setBackgroundResource(R.drawable.circle_blue);
            holder.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.subtitleView.setVisibility(View.GONE);
        }
        // Only the final row hides its arrow. For example, with 5 payees, position 4 is hidden and
        // positions 0 to 3 show it.
        if (position == getCount() - 1) {
            holder.arrowView.setVisibility(View.GONE);
        } else {
            holder.arrowView.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind and captures this call's position. This replaces the
        // recycled row's old listener, so the popup targets the row now shown.
        holder.badgeView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                PayeesActivity.showPopupFor(SavedPayeesAdapter.this.host, v, position);
            }
        });
        return view;
    }
}
