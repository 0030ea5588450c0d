package app.ui;

import android.view.View;

public class RefreshClickListener5 implements android.view.View.OnClickListener {

    public final app.ui.PocketDetailFragment owner;

    public RefreshClickListener5(final PocketDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        if (!PocketDetailFragment.getRefreshLayout(owner).isRefreshing() &&
                (PocketDetailFragment.getEmptyLayout(owner).getVisibility() != View.VISIBLE)) {
            PocketDetailFragment.getPresenter(owner).refresh();
        }
    }
}
