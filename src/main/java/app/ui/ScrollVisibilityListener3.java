/*
 * Shows the toolbar shadow, brought to the front, while the owner's scroll view is scrolled down
 * at all, and hides it again at the top.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class ScrollVisibilityListener3 implements ViewTreeObserver.OnScrollChangedListener {
    public final ActivityDetails owner;

    private ScrollVisibilityListener3(ActivityDetails owner) {
        this.owner = owner;
    }

    /**
     * The listener argument is accepted but ignored; only the owner is kept.
     */
    public ScrollVisibilityListener3(ActivityDetails owner, DialogClickListener17 listener) {
        this(owner);
    }

    @Override
    public void onScrollChanged() {
        // Any positive scroll offset counts, so even a one-pixel scroll shows the shadow.
        if (ActivityDetails.getScrollView(this.owner).getScrollY() > 0) {
            ActivityDetails.getToolbarShadow(this.owner).bringToFront();
            ActivityDetails.getToolbarShadow(this.owner).setVisibility(View.VISIBLE);
        } else {
            ActivityDetails.getToolbarShadow(this.owner).setVisibility(View.GONE);
        }
    }
}
