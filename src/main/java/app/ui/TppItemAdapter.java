/*
 * Shows a list of AccountSummary items in a RecyclerView. Each row is inflated from
 * manage_tpp_item and shows the account number, the account details title as its status, and the
 * bank name. The row gets an icon chosen by that status. A tap on the row sends that row's item to
 * the PayloadConsumer.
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

public class TppItemAdapter extends RecyclerView.Adapter {

    /**
     * The list is stored by reference, not copied; later changes to it appear only after the
     * adapter is notified.
     */
    private List<AccountSummary> items;

    private Context context;

    private PayloadConsumer listener;

    public TppItemAdapter(Context context, PayloadConsumer listener, List<AccountSummary> items) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AccountSummary item = items.get(position);
        String status = item.getAccountDetails().getTitle();

        // This cast relies on onCreateViewHolder returning an ItemViewHolder for every view type.
        ItemViewHolder vh = (ItemViewHolder)holder;

        vh.setName(item.getAccountNumber());
        vh.setStatus(status);
        vh.setDays(item.getBankName());

        vh.setIndicatorBackground(loadIcon(status));

        // The lambda captures the bound position and reads items at click time. If the list
        // changes without a rebind, the tap reports whatever item is then at that index.
        vh.setClickListener(v -> listener.onPayload(items.get(position)));

        AccessibilityHelper.setDescriptionsRecursively(holder.itemView);
    }

    private Drawable loadIcon(String status) {
        // The drawable resource id comes from the status text, so two rows with the same status
        // get the same icon.
        int statusDrawable = AccountViews.getStatusDrawable(status);

        return context.getResources().getDrawable(statusDrawable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.manage_tpp_item, parent,false);

        return new ItemViewHolder(view);
    }
}
