package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class WalletNameAdapter extends RecyclerView.Adapter {
    private ArrayList<PromotionData> shareRequestList;
    private IndexSelectionListener listener;

    public WalletNameAdapter(ArrayList<PromotionData> shareRequestJars,IndexSelectionListener listener) {
        shareRequestList = shareRequestJars;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return shareRequestList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WalletViewHolder viewHolder = (WalletViewHolder) holder;
        viewHolder.walletName.setText(shareRequestList.get(position).getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View PayMsgView = layoutInflater.inflate(R.layout.share_request_jars_list_item, parent, false);
        return new WalletViewHolder(listener, PayMsgView);
    }
}
