/*
 * Click listener that asks the pocket detail presenter to refresh, only when the refresh layout is
 * not already refreshing and the empty view is not visible.
 */
package app.ui;

import android.view.View;

public class RefreshClickListener2 implements View.OnClickListener {
    public final PocketDetailFragment host;

    public RefreshClickListener2(PocketDetailFragment pocketDetailFragment) {
        this.host = pocketDetailFragment;
    }

    @Override
    public void onClick(View view) {
        if (!PocketDetailFragment.getRefreshLayout(host).isRefreshing() && PocketDetailFragment.getEmptyView(host).getVisibility() != View.VISIBLE) {
            PocketDetailFragment.getPresenter(host).refresh();
        }
    }
}
