/*
 * Holds the views of one fundraising-page row for a RecyclerView. The views are looked up once in
 * the constructor, so binding code never searches the row layout again. The view fields are
 * private and reached only through static getters that take the holder as an argument. The adapter
 * given at construction is kept in a public field.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CharityViewHolder3 extends RecyclerView.ViewHolder {

    public final FundraisingPagesAdapter listener;
    private TextView campaignName;
    private TextView charityDescription;
    private ImageView logoView;
    private ImageView defaultImage;
    private CircularProgressView progressBar;
    private FrameLayout imageContainer;
    private LinearLayout draftLayout;

    /**
     * Each lookup runs against this row's view only; an id missing from the layout yields null,
     * and the matching getter then returns null.
     */
    public CharityViewHolder3(FundraisingPagesAdapter adapter, View itemView) {
        super(itemView);
        this.listener = adapter;
        campaignName = itemView.findViewById(R.id.txt_campaign_name);
        charityDescription = itemView.findViewById(R.id.txt_charity_description);
        logoView = itemView.findViewById(R.id.img_charity_logo);
        defaultImage = itemView.findViewById(R.id.img_default);
        progressBar = itemView.findViewById(R.id.circularProgress);
        imageContainer = itemView.findViewById(R.id.fl_charity_image);
        draftLayout = itemView.findViewById(R.id.draft_layout);
    }

    /**
     * Each getter just returns the named field of the given holder, with no null check on the
     * holder.
     */
    public static CircularProgressView getProgressBar(CharityViewHolder3 charityViewHolder) {
        return charityViewHolder.progressBar;
    }

    public static TextView getCharityDescription(CharityViewHolder3 charityViewHolder) {
        return charityViewHolder.charityDescription;
    }

    public static FrameLayout getImageContainer(CharityViewHolder3 charityViewHolder) {
        return charityViewHolder.imageContainer;
    }

    public static ImageView getLogoView(CharityViewHolder3 charityViewHolder) {
        return charityViewHolder.logoView;
    }

    public static TextView getCampaignName(CharityViewHolder3 charityViewHolder) {
        return charityViewHolder.campaignName;
    }

    public static ImageView getDefaultImage(CharityViewHolder3 charityViewHolder) {
        return charityViewHolder.defaultImage;
    }

    public static LinearLayout getDraftLayout(CharityViewHolder3 charityViewHolder) {
        return charityViewHolder.draftLayout;
    }
}
