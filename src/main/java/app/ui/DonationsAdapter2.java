package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class DonationsAdapter2 extends RecyclerView.Adapter<DonationViewHolder3> {
    private final int pageSize = 5;

    private BooleanCallback3 listener;

    private List<ServiceInfo> visibleItems;
    private Context context;
    private List<ServiceInfo> allItems;

    private final int initialOffset = 0;

    public DonationsAdapter2(List<ServiceInfo> items, Context context) {
        this.context = context;
        this.allItems = items;
        resetVisibleItems();
    }

    private void resetVisibleItems() {
        this.visibleItems = new ArrayList<>();
        if (this.allItems.size() > 5) {
            for (int i = 0; i < 5; i++) {
                this.visibleItems.add(this.allItems.get(i));
            }
            return;
        }
        this.visibleItems = this.allItems;
    }

    @Override
    public DonationViewHolder3 onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DonationViewHolder3(LayoutInflater.from(this.context).inflate(R.layout.donation_layout_item, viewGroup, false));
    }

    public void resetPaging() {
        this.visibleItems = new ArrayList<>();
        resetVisibleItems();
        this.listener.onResult(Boolean.valueOf(true));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DonationViewHolder3 donationViewHolder, int i) {
        donationViewHolder.setAmountText(this.context.getResources().getString(R.string.donations_amount_donated_format, this.visibleItems.get(i).getPath()));
        String notes = this.visibleItems.get(i).getRegion();
        if (!AppUtils2.isBlank(notes)) {
            donationViewHolder.setMessageText(notes);
        }
        donationViewHolder.setNameText(this.visibleItems.get(i).getHost());
        if (this.visibleItems.get(i).getKey() != null) {
            donationViewHolder.setGiftAidAmount(this.context.getString(R.string.with_gift_aid));
        } else {
            donationViewHolder.setGiftAidAmount("");
        }
        donationViewHolder.setAvatarName(String.valueOf(this.visibleItems.get(i).getHost().charAt(0)).toUpperCase());
        donationViewHolder.setAvatarImage(AvatarFactory.letterAvatar((Activity) this.context, this.visibleItems.get(i).getHost()));
        AvatarFactory.createAvatar(this.visibleItems.get(i).getHost(), "", (Activity) this.context);
    }

    @Override
    public int getItemCount() {
        return this.visibleItems.size();
    }

    public void setLoadMoreListener(BooleanCallback3 listener2) {
        this.listener = listener2;
    }

    public void loadPage(int page) {
        int startOffset = page * 5;
        int itemCount = 0;
        for (int i = startOffset; i < startOffset + 5; i++) {
            if (i < this.allItems.size()) {
                this.visibleItems.add(this.allItems.get(i));
                itemCount++;
            }
        }
        notifyItemRangeInserted(startOffset, itemCount);
        if (this.visibleItems.size() < this.allItems.size()) {
            this.listener.onResult(Boolean.valueOf(true));
        } else {
            this.listener.onResult(Boolean.valueOf(false));
        }
    }
}
