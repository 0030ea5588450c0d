/*
 * Starts a fresh first-page search for CharitiesListFragment when the task fires late enough. It
 * empties the list, resets the page to 1, has the fragment's callback build and send parameters
 * for the current query, and then shows the clear button.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public class CacheRefreshTask implements Runnable {
	public final CharitiesListFragment charitiesListFragment;

	public CacheRefreshTask(CharitiesListFragment charitiesListFragment) {
		this.charitiesListFragment = charitiesListFragment;
	}

	@Override
	public void run() {
		// The threshold is searchDelay + debounceDelay - 500 ms. For example, 10000 and 1000 give
		// 10500, and any earlier run does nothing.
		if (System.currentTimeMillis() > CharitiesListFragment.getSearchDelay(charitiesListFragment) + CharitiesListFragment.getDebounceDelay(charitiesListFragment) - 500L) {
			CharitiesListFragment.setCharities(charitiesListFragment, new ArrayList<>());
			// The page must be reset before buildParams reads it.
			CharitiesListFragment.setPageIndex(charitiesListFragment, 1);
			HashMap<String, String> params =
					CharitiesListFragment.getCallback(charitiesListFragment).buildParams(
							CharitiesListFragment.getSearchQuery(charitiesListFragment),
							CharitiesListFragment.getPageIndex(charitiesListFragment));
			CharitiesListFragment.getCallback(charitiesListFragment).sendParams(params);
			CharitiesListFragment.getClearButton(charitiesListFragment).setVisibility(View.VISIBLE);
		}
	}
}
