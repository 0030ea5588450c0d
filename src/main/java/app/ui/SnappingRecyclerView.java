package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SnappingRecyclerView extends RecyclerView {

    public SnappingRecyclerView(Context context) {
        super(context);
    }

    public SnappingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SnappingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // get the first and last visible pages
        int r, l;
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        View endView = lm.findViewByPosition(lm.findLastVisibleItemPosition());
        View startView = lm.findViewByPosition(lm.findFirstVisibleItemPosition());

        // get margin of pages
        int margin = ((LayoutParams) startView.getLayoutParams()).leftMargin;

        // calc needed distance to scroll to snap to next page
        l = endView.getLeft();
        r = startView.getRight();
        int w = startView.getWidth() - (r - margin);

        if (Math.abs(velocityX) < 1000) {
            // fling is slow -> snap to the page that covers most of the screen
            if (l > widthPixels / 2) {
                // scroll left
                smoothScrollBy(-w, 0);
            } else if (r < widthPixels / 2) {
                // scroll right
                smoothScrollBy(r, 0);
            } else {
                if (velocityX > 0) {
                    smoothScrollBy(-w, 0);
                } else {
                    smoothScrollBy(r, 0);
                }
            }
        } else {
            // fling is fast -> scroll in fling direction (left or right)
            if (velocityX > 0) {
                // scroll right
                smoothScrollBy(r, 0);
            } else {
                // scroll left
                smoothScrollBy(-w, 0);
            }
        }

        return true;
    }


    public int getFirstCompletelyVisiblePosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        return layoutManager.findFirstCompletelyVisibleItemPosition();
    }
}
