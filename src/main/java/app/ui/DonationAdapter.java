/*
 * RecyclerView adapter that pages through donation records five at a time. allItems holds every
 * record, and visibleItems holds the rows currently shown, starting with the first page. loadPage
 * appends the next slice and tells loadMoreListener whether more remain, while resetItems goes
 * back to the first page. Each row shows the formatted path, region, host and a gift-aid label
 * when a key is present.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class DonationAdapter extends RecyclerView.Adapter<DonationViewHolder2> {
    private List<ServiceInfo> allItems;
    private Context context;
    private BooleanCallback2 loadMoreListener;
    private final int pageSize = 5;
    private List<ServiceInfo> visibleItems;

    public DonationAdapter(List<ServiceInfo> items, Context context) {
        this.context = context;
        this.allItems = items;
        this.updateVisibleItems();
    }

    /**
     * With more than five items, the first five are copied into a new list; with five or fewer,
     * visibleItems is allItems itself.
     */
    private void updateVisibleItems() {
        this.visibleItems = new ArrayList();
        if (this.allItems.size() > 5) {
            for (int i = 0; i < 5; i++) {
                this.visibleItems.add(this.allItems.get(i));
            }
            return;
        }
        this.visibleItems = this.allItems;
    }

    @Override
    public DonationViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DonationViewHolder2(this, LayoutInflater.from(this.context).inflate(R.layout.donation_layout_item, parent, false));
    }

    /**
     * loadMoreListener must be set before this is called; it is always told true here.
     */
    public void resetItems() {
        this.visibleItems = new ArrayList();
        this.updateVisibleItems();
        this.loadMoreListener.onResult(true);
        notifyDataSetChanged();
    }

    /**
     * pageNumber is reused as the count of rows added. With 12 items: page 1 starts at 5 and adds
     * indices 5 to 9 (count 5, listener true); page 2 starts at 10 and adds 10 and 11 (count 2),
     * making 12 visible, so the listener gets false.
     */
    public void loadPage(int pageNumber) {
        int startIndex = pageNumber * 5;
        pageNumber = 0;
        for (int i = startIndex; i < startIndex + 5; i++) {
            if (i < this.allItems.size()) {
                this.visibleItems.add(this.allItems.get(i));
                pageNumber++;
            }
        }
        // The insert position assumes pages are loaded in order, so that visibleItems held exactly
        // startIndex rows beforehand.
        this.notifyItemRangeInserted(startIndex, pageNumber);
        if (this.visibleItems.size() < this.allItems.size()) {
            this.loadMoreListener.onResult(true);
        } else {
            this.loadMoreListener.onResult(false);
        }
    }

    public void setLoadMoreListener(BooleanCallback2 callback) {
        this.loadMoreListener = callback;
    }

    @Override
    public int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public void onBindViewHolder(DonationViewHolder2 holder, int position) {
        TextView amountView = DonationViewHolder2.getAmountView(holder);
        amountView.setText(String.format(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8152), (short) (SeedGenerator.seedInt() ^ 0xffffa4af)), new Object[]{this.visibleItems.get(position).getPath()}));
        DonationViewHolder2.getMessageView(holder).setText(this.visibleItems.get(position).getRegion());
        DonationViewHolder2.getNameView(holder).setText(this.visibleItems.get(position).getHost());
        // The label is cleared explicitly when there is no key, so a recycled holder never keeps a
        // previous row's gift-aid text.
        if (this.visibleItems.get(position).getKey() != null) {
            DonationViewHolder2.getGiftAidView(holder).setText(this.context.getString(R.string.with_gift_aid));
        } else {
            DonationViewHolder2.getGiftAidView(holder).setText("");
        }
    }
}
