package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class DonationsAdapter extends RecyclerView.Adapter<DonationViewHolder> {
    private Context context;
    private List<Ticket> items;

    public DonationsAdapter(Context context, List<Ticket> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(DonationViewHolder holder, int position) {
        DonationViewHolder.getCharityName(holder).setText(items.get(position).getCharityName());
        DonationViewHolder.getAmount(holder).setText(AmountFormatter.formatCurrency(items.get(position).getAmount()));
        DonationViewHolder.getDescription(holder).setText(items.get(position).getDescription());
        DonationViewHolder.getDescription(holder).setVisibility(AppUtils2.isBlank(items.get(position).getDescription()) ? View.GONE : View.VISIBLE);
        DonationViewHolder.getDate(holder).setText(items.get(position).getDate());

        if (items.get(position).getImage() != null) {
            DonationViewHolder.getCharityImage(holder).setImageBitmap(items.get(position).getImage());
            DonationViewHolder.getImageContainer(holder).setBackground(context.getResources().getDrawable(R.drawable.charity_circle_white_drawable));
            DonationViewHolder.getDefaultImage(holder).setVisibility(View.GONE);
        } else {
            DonationViewHolder.getCharityImage(holder).setImageBitmap(null);
            DonationViewHolder.getImageContainer(holder).setBackground(null);
            DonationViewHolder.getDefaultImage(holder).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Ticket> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public DonationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.giving_donations_list_item, parent, false);
        return new DonationViewHolder(this, view);
    }

    public Ticket getItem(int position) {
        return items.get(position);
    }
}
