/*
 * Handles a click by starting a full presenter refresh, but only when no refresh is running and
 * the header spacer is hidden.
 */
package app.ui;

import android.view.View;

public class RefreshClickListener6 implements View.OnClickListener{

	public final PocketDetailFragment fragment;

	public RefreshClickListener6(PocketDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Both checks must pass, so a click during an ongoing refresh does nothing.
		if( !PocketDetailFragment.getRefreshLayout(fragment).isRefreshing() && PocketDetailFragment.getHeaderSpacer(fragment).getVisibility() != View.VISIBLE){
			PocketDetailFragment.getPresenter(fragment).refreshAll();
		}
	}

}
