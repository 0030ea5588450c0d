/*
 * Binds a list of giving campaigns to card view holders. Each card gets its label, an optional
 * icon looked up by reference, a progress bar computed from two decimal amounts converted to whole
 * integers, the formatted limit as subtitle, and an active or highlighted state chosen by
 * comparing the campaign type with a decoded string. The list and lookup passed to the constructor
 * are used directly, and getCampaign reads from the same list by adapter position.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class GivingCampaignAdapter extends RecyclerView.Adapter<GivingCardHolder> {
    private Context context;
    private List<PaymentItem> campaigns;
    private IntStringLookup imageResolver;

    public GivingCampaignAdapter(Context context, List<PaymentItem> campaigns, IntStringLookup imageResolver) {
        this.context = context;
        this.campaigns = campaigns;
        this.imageResolver = imageResolver;
    }

    /**
     * Shifts the decimal point scale places to the right and demands an exact int: intValueExact
     * throws ArithmeticException when a fraction remains or the result is outside int range.
     */
    private int computeCurrent(int scale, PaymentItem item) {
        return item.getLimit().movePointRight(scale).intValueExact();
    }

    private int computeTarget(int scale, PaymentItem item) {
        return item.getAmount().movePointRight(scale).intValueExact();
    }

    @Override
    public void onBindViewHolder(GivingCardHolder holder, int i) {
        PaymentItem campaign = this.campaigns.get(i);
        holder.setTitle(campaign.getLabel());
        // The icon is set only when the campaign has a reference and a resolver was supplied; the
        // resolver's index is mapped to a drawable by GivingIcons.
        if (campaign.getReference() != null && this.imageResolver != null) {
            holder.setCount(GivingIcons.iconForType(this.imageResolver.lookupIndex(campaign.getReference())));
        }

        int target;
        int current;
        // Two decimal places are tried first. For example, a limit of 30000000.00 gives
        // 3000000000, which exceeds int range, so both values are recomputed with one place,
        // giving 300000000. A value that also fails at one place is not caught here.
        try {
            target = computeTarget(2, campaign);
            current = computeCurrent(2, campaign);
        } catch (Exception e) {
            target = computeTarget(1, campaign);
            current = computeCurrent(1, campaign);
        }

        // The rounded-end drawable is applied only for partial progress; a current of 0, or a
        // current that has reached the target, leaves the holder's own drawable.
        if (current > 0 && current < target) {
            Drawable progressDrawable = context.getResources().getDrawable(R.drawable.custom_progressbar_horizontal_round_end);
            holder.setProgressDrawable2(progressDrawable);
        }

        holder.bindCard(target, current, AmountFormatter.formatCurrency(campaign.getLimit().toString()), true);
        holder.setSubtitle(AmountFormatter.formatCurrency(campaign.getLimit().toString()));
        // Campaigns whose type equals the decoded string are marked active and not highlighted;
        // every other type gets the reverse.
        if (campaign.getType().equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x367b)))) {
            holder.setActive(true);
            holder.setHighlighted(false);
        } else {
            holder.setActive(false);
            holder.setHighlighted(true);
        }

    }

    @Override
    public int getItemCount() {
        return this.campaigns.size();
    }

    @Override
    public GivingCardHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        View inflate;
        inflate = LayoutInflater.from(this.context).inflate(R.layout.giving_campaign_list_item, parent, false);
        return new GivingCardHolder(inflate);
    }

    public PaymentItem getCampaign(int adapterPosition) {
        return this.campaigns.get(adapterPosition);

    }
}
