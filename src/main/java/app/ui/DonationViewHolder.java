/*
 * Caches the child views of one donation list row so the adapter can bind data without repeated
 * lookups. The constructor resolves each view once by id from the row's layout, and the static
 * getters hand those references to DonationsAdapter, which fills them in.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class DonationViewHolder extends RecyclerView.ViewHolder {

    private ImageView charityImage;
    private ImageView defaultImage;
    private TextView charityName;
    private TextView description;
    private TextView amount;
    private TextView date;
    private FrameLayout imageContainer;
    /**
     * Adapter passed in at construction; the holder itself never calls it.
     */
    public final DonationsAdapter adapter;

    /**
     * Lookups run once per holder; an id missing from the inflated row layout leaves that field
     * null, and the matching getter then returns null.
     */
    public DonationViewHolder(DonationsAdapter _donationsAdapter, View itemView) {
        super(itemView);
        adapter = _donationsAdapter;
        charityImage = itemView.findViewById(R.id.img_charity);
        defaultImage = itemView.findViewById(R.id.img_default);
        charityName = itemView.findViewById(R.id.txt_charity_name);
        description = itemView.findViewById(R.id.txt_donation_description);
        amount = itemView.findViewById(R.id.txt_donation_amount);
        date = itemView.findViewById(R.id.txt_donation_date);
        imageContainer = itemView.findViewById(R.id.fl_charity_image);
    }

    // Accessors used by DonationsAdapter.
    public static ImageView getCharityImage(DonationViewHolder holder) {
        return holder.charityImage;
    }

    public static ImageView getDefaultImage(DonationViewHolder holder) {
        return holder.defaultImage;
    }

    public static TextView getCharityName(DonationViewHolder holder) {
        return holder.charityName;
    }

    public static TextView getDescription(DonationViewHolder holder) {
        return holder.description;
    }

    public static TextView getAmount(DonationViewHolder holder) {
        return holder.amount;
    }

    public static TextView getDate(DonationViewHolder holder) {
        return holder.date;
    }

    public static FrameLayout getImageContainer(DonationViewHolder holder) {
        return holder.imageContainer;
    }
}
