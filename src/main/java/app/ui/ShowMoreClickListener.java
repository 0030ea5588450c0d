package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class ShowMoreClickListener implements View.OnClickListener {
    public final FundraisingDetailsActivity owner;

    public ShowMoreClickListener(FundraisingDetailsActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        FundraisingDetailsActivity.getPresenter(owner).setShowAll(FundraisingDetailsActivity.getShowMoreText(owner).getText().toString().equalsIgnoreCase(owner.getString(R.string.show_more)));
    }
}
