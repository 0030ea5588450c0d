/*
 * Shows a list of AccountDetail rows as checkable items, each bound through a CheckItemHolder that
 * gets the item's category as its title and its cleared flag as its check state. A toggle writes
 * the new state back into the shared list and then hands the whole list to the BatchListener, so
 * the listener sees every item's current flag at once.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class ChecklistAdapter extends RecyclerView.Adapter {
    private List<AccountDetail> items;
    private Context context;
    private BatchListener listener;

    public ChecklistAdapter(List<AccountDetail> items,Context context,BatchListener listener){
      this.items=items;
      this.context=context;
      this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountDetail item=items.get(position);
        CheckItemHolder holder2= (CheckItemHolder) holder;
        holder2.setTitle(item.getCategory());
        holder2.setChecked(item.isCleared());
        // The check listener is replaced on every bind, so a recycled holder reports toggles only
        // for the row it last showed.
        holder2.setCheckListener((button,isChecked)->{
             holder2.setChecked(isChecked);
             items.get(position).setCleared(isChecked);
             listener.onBatch(items);
        });
        AccessibilityHelper.setDescriptionsRecursively(holder2.itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tmp= LayoutInflater.from(context).inflate(R.layout.acc_list_item,parent,false);
        return new CheckItemHolder(tmp);
    }
}
