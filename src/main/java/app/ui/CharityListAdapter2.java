/*
 * Shows MenuEntry items as charity rows in a RecyclerView and appends one search banner row after
 * them. The banner's position equals items.size(), which getItemViewType maps to its own view
 * type, so onCreateViewHolder inflates a different layout for it and onBindViewHolder fills only
 * the charity rows. setItems and addItems replace the list and redraw every row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class CharityListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MenuEntry> items;
    private Context context;
    private static final int VIEW_TYPE_BANNER = 1 ;


    public CharityListAdapter2(Context context, List<MenuEntry> items) {
        this.context = context;
        this.items = items;
    }

    public List<MenuEntry> getItems() {
        return items;
    }

    public void setItems(List<MenuEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MenuEntry getItem(int position) {
        // A position past the last item gives null, e.g. with 3 items position 3, the banner,
        // returns null.
        int max = items.size() - 1 ;
        if (position <= max ) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * A null list shows nothing, an empty list shows only the banner, and otherwise the count is
     * the items plus one banner: 4 items give 5 rows with the banner at position 4.
     */
    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        if (items.isEmpty()) {
            return 1 ;
        }

        return items.size() + 1 ;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return VIEW_TYPE_BANNER;
        }
        // Charity rows get the default type 0 from RecyclerView.Adapter, distinct from the
        // banner's type 1.
        return super.getItemViewType(position);
    }

    /**
     * An empty batch changes nothing and triggers no redraw. Items are copied into a new list, so
     * the list given to the constructor or setItems is not changed by appending.
     */
    public void addItems(List<MenuEntry> charities) {
        if (charities.size() > 0) {
            List<MenuEntry> allCharities = new ArrayList<>(items) ;
            allCharities.addAll(charities);
            items = allCharities;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CharityViewHolder) {
            CharityViewHolder charityViewHolder = (CharityViewHolder) holder;
            charityViewHolder.setCharityName(items.get(position).getTitle());

            // Both branches set image, background and placeholder because holders are reused; the
            // else branch clears whatever a previous row left behind.
            if (items.get(position).getBitmap() != null) {
                ((CharityViewHolder) holder).setCharityImage(items.get(position).getBitmap());
                ((CharityViewHolder) holder).setDefaultBackground(context.getResources().getDrawable(R.drawable.charity_circle_white_drawable));
                ((CharityViewHolder) holder).setDefaultVisibility(View.GONE);
            } else {
                ((CharityViewHolder) holder).setCharityImage(null);
                ((CharityViewHolder) holder).setDefaultBackground(null);
                ((CharityViewHolder) holder).setDefaultVisibility(View.VISIBLE);
            }

        } else {
            SearchBannerHolder bannerHolder = (SearchBannerHolder) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == VIEW_TYPE_BANNER) {
            View view = LayoutInflater.from(context).inflate(R.layout.search_a_charity_banner, parent, false);
            viewHolder = new SearchBannerHolder(view);
        } else {
            // CharityViewHolder
            View viewLayout = LayoutInflater.from(context).inflate(R.layout.charities_recycler_item, parent, false);
            viewHolder = new CharityViewHolder(viewLayout);
        }

        return viewHolder;
    }
}
