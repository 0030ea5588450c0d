/*
 * Click handler that scrolls the review activity to its scroll view, reaching both through the
 * activity's static helpers.
 */
package app.ui;

import android.view.View;

public class ItemClickListener13 implements View.OnClickListener {
    public final ReviewTopupActivity parent;

    public ItemClickListener13(ReviewTopupActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ReviewTopupActivity.scrollToViewOf(parent, ReviewTopupActivity.getScrollView(parent));
    }
}
