/*
 * RecyclerView adapter that shows one row per PaymentItem, with label, image or default picture,
 * formatted description, draft marker and a progress bar of amount against limit.
 * onCreateViewHolder inflates a row and onBindViewHolder fills it through the static accessors of
 * CharityViewHolder3. The list is held by reference and swapped by setPages, and getPage lets
 * callers read the item behind a row position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class FundraisingPagesAdapter extends RecyclerView.Adapter<CharityViewHolder3> {
    private Context context;
    /**
     * Read on every bind, so outside changes to this list show only after the adapter is notified,
     * as setPages does.
     */
    private List<PaymentItem> pages;

    public FundraisingPagesAdapter(Context context, List<PaymentItem> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public CharityViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.your_fundraising_pages_adapter_item, parent, false);
        return new CharityViewHolder3(this, root);
    }

    @Override
    public void onBindViewHolder(CharityViewHolder3 holder, int position) {
        CharityViewHolder3.getCampaignName(holder).setText(pages.get(position).getLabel());

        // Both branches set all three image views, because a recycled holder keeps whatever the
        // previous row left on it.
        if(pages.get(position).getImage() != null) {
            CharityViewHolder3.getLogoView(holder).setImageBitmap(pages.get(position).getImage());
            CharityViewHolder3.getImageContainer(holder).setBackground(context.getResources().getDrawable(R.drawable.charity_circle_white_drawable));
            CharityViewHolder3.getDefaultImage(holder).setVisibility(View.GONE);
        } else {
            CharityViewHolder3.getLogoView(holder).setImageBitmap(null);
            CharityViewHolder3.getImageContainer(holder).setBackground(null);
            CharityViewHolder3.getDefaultImage(holder).setVisibility(View.VISIBLE);
        }

        TextView descriptionView = CharityViewHolder3.getCharityDescription(holder);
        Object[] formatArgs = {pages.get(position).getName()};
        // The format string is built from a literal's code points: each is decoded, raised by both
        // keys and its index, and re-encoded; the item name is its single argument.
        short formatKey = (short)(SeedGenerator.seedInt() ^ 0xfffff3a0);
        short formatOffset = (short)(SeedGenerator.seedInt() ^ 0xffffd576);
        int[] formatChars = new int["".length()];
        CodePointReader formatReader = new CodePointReader("");
        int formatLength = 0;
        while (formatReader.hasNext()) {
            int codePoint = formatReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            formatChars[formatLength] = codec.encode(formatKey + formatLength + codec.decode(codePoint) + formatOffset);
            formatLength++;
        }
        descriptionView.setText(String.format(new String(formatChars, 0, formatLength), formatArgs));

        String type = pages.get(position).getType();
        short typeKey = (short)(RandomSource2.nextRandomInt() ^ 0x1f0d);
        short typeOffset = (short)(RandomSource2.nextRandomInt() ^ 0x5ba);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            typeChars[typeLength] = codec.encode(codec.decode(codePoint) - (typeKey + typeLength) + typeOffset);
            typeLength++;
        }
        // The draft layout shows only when the item type equals the string built by the loop
        // above; getType must not return null here, or equals throws.
        if(!type.equals(new String(typeChars, 0, typeLength)))
            CharityViewHolder3.getDraftLayout(holder).setVisibility(View.GONE);
        else
            CharityViewHolder3.getDraftLayout(holder).setVisibility(View.VISIBLE);

        // Amounts become whole minor units for the progress bar, for example 12.50 moved two
        // places gives 1250; intValueExact throws on a leftover fraction or a value beyond int
        // range.
        int raised, limit;

        try {
            raised = pages.get(position).getAmount().movePointRight(2).intValueExact();
            limit = pages.get(position).getLimit().movePointRight(2).intValueExact();
        } catch (Exception e) {
            raised = pages.get(position).getAmount().movePointRight(1).intValueExact();
            limit = pages.get(position).getLimit().movePointRight(1).intValueExact();
        }

        // The bar takes the scaled raised and limit values, while its label formats the limit's
        // unscaled decimal text.
        CharityViewHolder3.getProgressBar(holder).setProgress(raised, limit, FormatUtils.formatCurrency(pages.get(position).getLimit().toString()), true);
    }

    public PaymentItem getPage(int position) {
        return pages.get(position);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, since no per-item differences are worked
     * out.
     */
    public void setPages(List<PaymentItem> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }
}
