/*
 * On each global layout pass, copies the recycler view's visibility onto the sticky header view,
 * so the header shows and hides with the list. Nothing changes when there is no header view.
 */
package app.ui;

import android.view.ViewTreeObserver;

public class VisibilityListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StickyHeaderDecoration layoutHost;

    public VisibilityListener2(StickyHeaderDecoration layoutHost) {
        this.layoutHost = layoutHost;
    }

    @Override
    public void onGlobalLayout() {
        int visibility = StickyHeaderDecoration.getRecyclerView(layoutHost).getVisibility();
        if (StickyHeaderDecoration.getHeaderView(layoutHost) != null) {
            StickyHeaderDecoration.getHeaderView(layoutHost).setVisibility(visibility);
        }
    }
}
