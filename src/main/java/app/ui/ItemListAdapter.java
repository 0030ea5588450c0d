/*
 * Shows a list of ResponseModel rows in a RecyclerView. Each bound row gets the model's summary
 * text and a flag resource looked up from its name. A tap on a row reports that row's position to
 * the IndexListener3.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ResponseModel> items;
    private IndexListener3 listener;

    public ItemListAdapter(List<ResponseModel> items, IndexListener3 listener) {
        // The list is kept by reference, not copied, so the adapter sees later changes to it.
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a CurrencyViewHolder for every
        // viewType.
        CurrencyViewHolder itemRowHolder =  (CurrencyViewHolder) holder;
        ResponseModel currencyModel = items.get(position);
        itemRowHolder.bindName(currencyModel.getSummary());
        itemRowHolder.bindFlag(AppUtils2.getFlagResource3(currencyModel.getName()));
        // position is captured when the row is bound, so a tap reports the index the row had at
        // its last bind.
        itemRowHolder.itemView.setOnClickListener((v) -> {
            listener.onIndexChanged(position);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CurrencyViewHolder(inflater, parent);
    }


}
