package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class SearchBannerHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout bannerLayout;

    public SearchBannerHolder(View itemView) {
        super(itemView);
        this.bannerLayout = (ConstraintLayout) itemView.findViewById(R.id.rlSearchACharityBanner);
    }
}
