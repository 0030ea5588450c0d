package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

// Shows the shadow under the top-up options header once the list is scrolled.
public class ShadowScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final TopUpOptionsActivity owner;

    private ShadowScrollListener(TopUpOptionsActivity owner) {
        this.owner = owner;
    }

    public ShadowScrollListener(TopUpOptionsActivity owner, AccessMarker marker) {
        this(owner);
    }

    @Override
    public void onScrollChanged() {
        if (TopUpOptionsActivity.getScrollView(owner).getScrollY() > 0) {
            TopUpOptionsActivity.getShadowView(owner).setVisibility(View.VISIBLE);
        } else {
            TopUpOptionsActivity.getShadowView(owner).setVisibility(View.GONE);
        }
    }
}
