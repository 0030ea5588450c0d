/*
 * RecyclerView adapter that shows a list of StringFields as payment history rows inflated from
 * payment_history_item. onBindViewHolder maps the four fields onto name, amount, status and date
 * and wires every row's click to the same listener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<TransactionViewHolder3> {
    private Context context;
    private List<StringFields> items;
    private Cancelable listener;

    public PaymentHistoryAdapter(Context context, List<StringFields> items, Cancelable listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(TransactionViewHolder3 holder, int position) {
        final StringFields item = items.get(position);
        holder.setName(item.getThird());
        holder.setAmount(item.getFirst());
        holder.setStatus(item.getFourth());
        holder.setDate(item.getSecond());
        // The listener's run() takes no position, so every row triggers the same action regardless
        // of which one was tapped.
        holder.setOnClickListener(v -> listener.run());
        // Descriptions are set after all setters so they reflect the values just bound.
        AccessibilityHelper.setDescriptionsRecursively(holder.itemView);
    }

    @Override
    public int getItemCount() {
        // The list is stored as passed in, so its size here follows any later changes to it.
        return items.size();
    }

    @Override
    public TransactionViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.payment_history_item, parent, false);
        return new TransactionViewHolder3(v);
    }
}
