/*
 * RecyclerView adapter that shows MenuEntry items as charities_recycler_item rows, each with a
 * title, an image or a placeholder, and a selection marker. A row is marked when its own entry is
 * flagged selected. It is also marked when it shares the timestamp of the separately held selected
 * entry and that entry is flagged. setItems and appendItems swap the list reference and redraw
 * every row.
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

public class CharityListAdapter3 extends RecyclerView.Adapter<CharityViewHolder4> {
    private Context context;
    private List<MenuEntry> items;
    private MenuEntry selected;

    public CharityListAdapter3(Context context, List<MenuEntry> items, MenuEntry selectedCharity) {
        this.items = items;
        this.context = context;
        this.selected = selectedCharity;
    }

    @Override
    public CharityViewHolder4 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CharityViewHolder4(this, LayoutInflater.from(this.context).inflate(R.layout.charities_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CharityViewHolder4 holder, int position) {
        CharityViewHolder4.getNameView(holder).setText(this.items.get(position).getTitle());
        // With a bitmap, the image shows on a white circle and the placeholder is hidden. Without
        // one, the image and background are cleared so a recycled holder does not keep the
        // previous row's picture.
        if (this.items.get(position).getBitmap() != null) {
            CharityViewHolder4.getCharityImage(holder).setImageBitmap(this.items.get(position).getBitmap());
            CharityViewHolder4.getImageContainer(holder).setBackground(this.context.getResources().getDrawable(R.drawable.charity_circle_white_drawable));
            CharityViewHolder4.getDefaultImage(holder).setVisibility(View.GONE);
        } else {
            CharityViewHolder4.getCharityImage(holder).setImageBitmap(null);
            CharityViewHolder4.getImageContainer(holder).setBackground(null);
            CharityViewHolder4.getDefaultImage(holder).setVisibility(View.VISIBLE);
        }
        if (this.items.get(position).getSelected()) {
            CharityViewHolder4.getSelectedImage(holder).setVisibility(View.VISIBLE);
        } else {
            CharityViewHolder4.getSelectedImage(holder).setVisibility(View.GONE);
        }
        // Runs after the per-item check and can only turn the marker on. An entry matched to the
        // held selection by timestamp is therefore marked even if its own flag is false.
        if (this.selected != null && this.items.get(position).getTimestamp() == this.selected.getTimestamp() && this.selected.getSelected()) {
            CharityViewHolder4.getSelectedImage(holder).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public MenuEntry getItem(int pos) {
        return this.items.get(pos);
    }

    public void setItems(List<MenuEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<MenuEntry> getItems() {
        return this.items;
    }

    public void appendItems(List<MenuEntry> newItems) {
        if (newItems.size() > 0) {
            // Copies into a new ArrayList instead of adding to the current list, so a list handed
            // in through the constructor or setItems is left unchanged. An empty batch returns
            // without a redraw.
            List<MenuEntry> tmp = new ArrayList<>(this.items);
            tmp.addAll(newItems);
            this.items = tmp;
            notifyDataSetChanged();
        }
    }

    /**
     * Only clears the flags on the entries, without notifying the adapter or touching the held
     * selected entry. Rows stay as drawn until the next bind, and the timestamp match can still
     * mark one.
     */
    public void clearSelection() {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).setSelected(false);
        }
    }
}
