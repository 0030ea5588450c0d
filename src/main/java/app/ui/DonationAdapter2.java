package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

// The donations made to a fundraising page, shown five at a time on the donation review screen.
public class DonationAdapter2 extends RecyclerView.Adapter<DonationViewHolder4> {

    private static final int PAGE_SIZE = 5;

    private final Context context;
    private final Album page;
    private final List<ServiceInfo> allItems;
    private List<ServiceInfo> visibleItems;
    private BooleanCallback listener;

    public DonationAdapter2(Context context, Album page, ArrayList<ServiceInfo> donations) {
        this.context = context;
        this.page = page;
        this.allItems = donations != null ? donations : new ArrayList<>();
        showFirstPage();
    }

    private void showFirstPage() {
        visibleItems = new ArrayList<>();
        for (int i = 0; i < allItems.size() && i < PAGE_SIZE; i++) {
            visibleItems.add(allItems.get(i));
        }
    }

    public void setListener(BooleanCallback listener) {
        this.listener = listener;
    }

    public void loadPage(int pageIndex) {
        int start = pageIndex * PAGE_SIZE;
        int added = 0;
        for (int i = start; i < start + PAGE_SIZE && i < allItems.size(); i++) {
            visibleItems.add(allItems.get(i));
            added++;
        }
        notifyItemRangeInserted(start, added);
        notifyMoreToShow();
    }

    public void resetToFirstPage() {
        showFirstPage();
        notifyDataSetChanged();
        notifyMoreToShow();
    }

    private void notifyMoreToShow() {
        if (listener != null) {
            listener.onChanged(visibleItems.size() < allItems.size());
        }
    }

    @Override
    public DonationViewHolder4 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DonationViewHolder4(this,
                LayoutInflater.from(context).inflate(R.layout.donation_layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DonationViewHolder4 holder, int position) {
        ServiceInfo donation = visibleItems.get(position);
        DonationViewHolder4.getNameText(holder).setText(donation.getHost());
        DonationViewHolder4.getMessageText(holder).setText(AppUtils2.isBlank(donation.getRegion()) ? "" : donation.getRegion());
        DonationViewHolder4.getAmountText(holder).setText(
                context.getResources().getString(R.string.donations_amount_donated_format, donation.getPath()));
        DonationViewHolder4.getGiftAidText(holder).setText(
                donation.getKey() != null ? context.getString(R.string.with_gift_aid) : "");
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }
}
